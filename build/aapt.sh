#!/usr/bin/env bash
# Android resource/AAR step for the Maven build (bound to generate-sources in pom.xml).
# Input : target/aar/*.aar (copied there by maven-dependency-plugin), src/main/res, src/main/AndroidManifest.xml
# Output: target/classes/...            classes.jar (+ libs/*.jar) of every AAR, unpacked
#         target/generated-sources/r    R.java for the app and for every library package
#         target/resources.ap_          compiled resources (binary manifest + resources.arsc + res/)
#         target/test-classes/com/android/tools/test_config.properties  (read by Robolectric)
set -euo pipefail
cd "$(dirname "$0")/.."
B=$PWD
FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f "$FW" ]; then
  echo "aapt.sh: needs Debian packages: apt-get install -y aapt android-framework-res unzip" >&2; exit 1
fi
rm -rf target/aar-x target/generated-sources/r
mkdir -p target/aar-x target/generated-sources/r target/classes target/test-classes/com/android/tools
res=(-S src/main/res); pkgs=()
for aar in target/aar/*.aar; do
  d=target/aar-x/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d target/classes
  done
  if [ -s "$d/R.txt" ] || [ -d "$d/res" ]; then      # library code references its own R class
    if [ -d "$d/res" ]; then
      # aapt (v1) predates the aapt2-only <id name=".."/> shorthand, and Debian's API-29
      # framework-res has no android:lStar (API 31, used by androidx.core >= 1.7): drop it here
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
        -e '/<attr name="android:lStar"\/>/d' {} +
      res+=(-S "$d/res")
    fi
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
  fi
done
# com.viewpagerindicator is served only as an apklib (sources and res written against the support
# library's ViewPager), copied by maven-dependency-plugin to target/: unpack its src and res into
# target/vpi, point its imports at AndroidX, compile its res with the app's (R for its package);
# pom.xml compiles target/vpi/src with the app's sources.
if [ -f target/viewpagerindicator.apklib ]; then
  rm -rf target/vpi && unzip -q -o target/viewpagerindicator.apklib 'src/*' 'res/*' -d target/vpi
  find target/vpi/src -name '*.java' -exec sed -i \
    -e 's/android\.support\.v4\.view\.\(ViewPager\|PagerAdapter\)/androidx.viewpager.widget.\1/' \
    -e 's/android\.support\.v4\.view\./androidx.core.view./' {} +
  # LinearLayout (API 29+) has its own protected hasDividerBeforeChildAt, which a private one can't hide
  sed -i 's/private boolean hasDividerBeforeChildAt/protected boolean hasDividerBeforeChildAt/' \
    target/vpi/src/com/viewpagerindicator/IcsLinearLayout.java
  res+=(-S target/vpi/res); pkgs+=(com.viewpagerindicator)
fi
# com.daimajia.swipe's AAR is compiled against the support library's ViewDragHelper and ViewCompat,
# which this AndroidX app lacks: its sources jar (copied to target/ by maven-dependency-plugin) is
# built with the app instead, imports pointed at AndroidX (the unused cursor adapters left out);
# its res and R come from the AAR as for every library.
if [ -f target/swipelayout-sources.jar ]; then
  rm -rf target/swipe && mkdir -p target/swipe && unzip -q -o target/swipelayout-sources.jar 'com/*' -x '*Cursor*' -d target/swipe/src
  find target/swipe/src -name '*.java' -exec sed -i \
    -e 's/android\.support\.annotation\./androidx.annotation./' \
    -e 's/android\.support\.v4\.widget\.ViewDragHelper/androidx.customview.widget.ViewDragHelper/' \
    -e 's/android\.support\.v4\.view\./androidx.core.view./' \
    -e 's/android\.support\.v7\.widget\.RecyclerView/androidx.recyclerview.widget.RecyclerView/' {} +
  # ViewGroup's own onViewRemoved (API 23+) is public, which a protected one can't narrow
  sed -i 's/protected void onViewRemoved/public void onViewRemoved/' target/swipe/src/com/daimajia/swipe/SwipeLayout.java
fi
# Glide comes as a plain jar whose code reads its own R (com.bumptech.glide.R.id): make one for it too
pkgs+=(com.bumptech.glide)
extra=$(IFS=:; echo "${pkgs[*]}")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
  -M src/main/AndroidManifest.xml -I "$FW" "${res[@]}" "${assets[@]}" \
  -J target/generated-sources/r -F target/resources.ap_
# ...and give androidx.core's code the R field it expects, aliased to the app-namespace lStar
find target/generated-sources/r -name R.java -exec sed -i -E \
  's/^(\s*)public static final int ColorStateListItem_lStar\s*=\s*([0-9]+);/&\n\1public static final int ColorStateListItem_android_lStar=\2;/' {} +
echo "aapt.sh: R.java for $(echo "$extra" | tr ':' '\n' | wc -l) library packages + app; resources.ap_ $(stat -c %s target/resources.ap_) bytes"

# Robolectric (binary resources mode) finds the app's manifest, package and resources in this apk
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$B/target/resources.ap_
PROPS
