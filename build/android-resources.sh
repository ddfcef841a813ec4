#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes on the main or test class
# path, and runs one aapt call that makes R for the app and every library together with the
# resources file (.ap_) that Robolectric loads. Usage: android-resources.sh TARGET_DIR FRAMEWORK_APK
set -euo pipefail
target=$1 framework=$2
base=$(cd "$target/.." && pwd)
unpacked=$target/aars/unpacked
mkdir -p "$unpacked" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

res_dirs=() packages=()
for aar in "$target"/aars/main/*/*.aar "$target"/aars/test/*/*.aar; do
  name=$(basename "$aar" .aar)
  scope=main; [[ $aar == */aars/test/* ]] && scope=test
  [[ $scope == test && -d $unpacked/$name ]] && continue
  dir=$unpacked/$name
  if [[ ! -d $dir ]]; then
    unzip -q -o "$aar" -d "$dir"
    classes=$target/classes; [[ $scope == test ]] && classes=$target/test-classes
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [[ -f $jar ]] && unzip -q -o "$jar" -d "$classes" -x 'META-INF/*'
    done
    if [[ -d $dir/res ]]; then
      # Library res written for aapt2, made readable for aapt v1.
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's/<attr format="[a-z|]+" (name="android:)/<attr \1/g' {} +
      find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
    fi
  fi
  if [[ $scope == main && -d $dir/res && -n $(ls -A "$dir/res") ]]; then
    res_dirs+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

# aapt runs again only when the app's resources, manifest, assets or the pom changed.
stamp=$target/aapt.stamp
if [[ ! -f $stamp || -n $(find "$base/src/main/res" "$base/src/main/assets" "$base/src/main/AndroidManifest.xml" "$base/pom.xml" -newer "$stamp" | head -n 1) ]]; then
  aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_dirs[@]}" \
    -A "$base/src/main/assets" -I "$framework" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
  touch "$stamp"
fi

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.norlario.optimizer
EOF
