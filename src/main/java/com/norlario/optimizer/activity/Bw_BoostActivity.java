/*
 * Shows a sequence of status messages over a running animation and closes when the animation ends.
 * onCreate sets the first message at once and posts six more replacements to txtOptimize at 500 ms
 * steps up to 3000 ms; each step only changes that text. A listener on animationView calls
 * finish() in onAnimationEnd, so how long the screen stays depends on the animation, not on the
 * message timings.
 */
package com.norlario.optimizer.activity;

import android.animation.Animator;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.norlario.optimizer.databinding.BwActivityBoostBinding;

public class Bw_BoostActivity extends AppCompatActivity
{

    BwActivityBoostBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BwActivityBoostBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.txtOptimize.setText("Analysing battery..");
        // Every delay counts from onCreate, not from the previous step, because each Handler is
        // created and posted here in turn; all of them run on the main thread's Looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.txtOptimize.setText("Kill background processes..");
            }
        }, 500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.txtOptimize.setText("Disable Bluetooth..");
            }
        }, 1000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.txtOptimize.setText("Cooling CPU..");
            }
        }, 1500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.txtOptimize.setText("Hibernate power consuming apps..");
            }
        }, 2000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.txtOptimize.setText("Reducing Brightness..");
            }
        }, 2500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.txtOptimize.setText("Finishing..");
            }
        }, 3000);
        binding.animationView.addAnimatorListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {

            }

            // Finishing here cuts the message sequence short if the animation ends before 3000 ms.
            @Override
            public void onAnimationEnd(Animator animation) {
                finish();
            }

            @Override
            public void onAnimationCancel(Animator animation)
            {

            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {

            }
        });

    }



}
