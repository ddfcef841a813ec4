/*
 * Confirms leaving the app: Yes calls finishAffinity(), which finishes this activity and the ones
 * below it in the task that share its affinity, while No finishes only this screen.
 */
package com.norlario.optimizer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norlario.optimizer.R;

public class Bw_ExitActivity extends AppCompatActivity
{

    TextView txtNo, txtYes;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bw_activity_exit);
        txtNo = findViewById(R.id.No);
        txtYes = findViewById(R.id.Yes);
        txtYes.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                finishAffinity();
            }
        });

        txtNo.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });
    }

    /**
     * Back is ignored because super is not called, so the press does not close this screen.
     */
    @Override
    public void onBackPressed()
    {

    }
}
