#!/usr/bin/env bash
# Makes R for the app, for every package whose R the code uses and for each library package,
# and the resources .ap_ that Robolectric loads.
# usage: aapt.sh <project root> <libs target> <app target>
set -euo pipefail
root=$1 libs=$2 out=$3
framework=/usr/share/android-framework-res/framework-res.apk
src="$root/src/main/java"
rm -rf "$out/generated-sources/r"
mkdir -p "$out/generated-sources/r"
# Packages whose R the code uses: imported, written in full, or used unqualified in its own package.
{
  grep -rhoE '^import [a-zA-Z0-9_.]+\.R( as \w+)?;?\s*$' "$src" "$root/stubs" | sed -E 's/^import //; s/( as \w+)?;?\s*$//; s/\.R$//'
  grep -rhoE '\b([a-z][a-z0-9_]*\.)+R\.[a-z]+\.' "$src" "$root/stubs" | sed -E 's/\.R\.[a-z]+\.$//'
  grep -rlE '(^|[^.a-zA-Z0-9_])R\.[a-z]+\.' --include=*.kt --include=*.java "$src" "$root/stubs" \
    | xargs grep -LE '^import [a-zA-Z0-9_.]+\.R( as \w+)?;?\s*$' | xargs grep -hm1 '^package ' | sed -E 's/^package //; s/;.*//'
} | sort -u > "$out/r-packages.txt"
# Packages that hold their own R.java keep it, and android's R is the framework's.
have=$(find "$src" "$root/stubs" -name R.java -exec grep -hm1 '^package ' {} + | sed -E 's/^package //; s/;.*//')
app=$(sed -nE 's/.*package="([^"]*)".*/\1/p' "$root/src/main/AndroidManifest.xml" | head -1)
res=()
for d in "$libs"/aar/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  sed -nE 's/.*package="([^"]*)".*/\1/p' "$d/AndroidManifest.xml" | head -1 >> "$out/r-packages.txt"
done
packages=$(sort -u "$out/r-packages.txt" | grep -vxF -e android -e "$app" $(printf -- '-e %s ' $have) | paste -sd:)
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$root/src/main/res" "${res[@]}" "${assets[@]}" -J "$out/generated-sources/r" -F "$out/resources.ap_" \
  --extra-packages "$packages"
