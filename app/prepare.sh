#!/usr/bin/env bash
# Build step before the compilers run:
# 1. copies the app's sources (../src/main/java) into target/included-src, leaving out the files that
#    excluded.txt names (one path a line, below src/main/java, with its reason after a '#');
# 2. runs Debian's aapt on the manifest and res with each AAR's res, making the R classes of the app's
#    R packages and of every AAR's package, and target/resources.ap_ that Robolectric reads.
set -euo pipefail
src=$1 target=$2 aars=$3 framework=$4
here=$(cd "$(dirname "$0")" && pwd)

mkdir -p "$target/included-src"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' -e 's#^#/#' "$here/excluded.txt" > "$target/excluded.list"
rsync -a --delete --delete-excluded --exclude-from="$target/excluded.list" "$src/main/java/" "$target/included-src/"

# The app's own R packages (imported by the code) and each AAR's package.
packages=(com.quavafen.callmodule com.xm.ark com.xm.ark.support com.xm.ark.base com.xm.ark.baiducore
    com.xm.ark.kuaishoucore com.test.rommatch callshow.common com.xm.sijicallshow com.xm.fengyecallshow
    com.tiger.wxshow com.obraren.tool.statistics com.qq.e com.xm.ark.debugtools)
resdirs=()
for dir in "$aars"/*/; do
    [ -d "$dir/res" ] && resdirs+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$src/main/AndroidManifest.xml" -S "$src/main/res" "${resdirs[@]}" -I "$framework" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
