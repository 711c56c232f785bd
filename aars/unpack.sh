#!/usr/bin/env bash
# Unpacks each AAR of target/aar-files into target/aars/NAME, and its classes.jar and libs/*.jar into
# target/classes. Three forms that this aapt rejects are rewritten: <id name="x"/> in values files (to
# <item type="id" .../>), a format given to an android: attribute, and an @id/ used before its @+id/.
set -euo pipefail
target=$1
mkdir -p "$target/aars" "$target/classes"
for aar in "$target"/aar-files/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/aars/$name"
    [ "$dir" -nt "$aar" ] && continue
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        # unzip exits 1 on a warning (an empty jar) and 11 when nothing is left out
        [ ! -f "$jar" ] || unzip -qqo "$jar" -d "$target/classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' || case $? in 1|11) ;; *) exit 1 ;; esac
    done
    if [ -d "$dir/res" ]; then
        find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E -e 's#<id name="([^"]*)"( */>|>[^<]*</id>)#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
        find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#="@id/#="@+id/#g' {} +
    fi
done
