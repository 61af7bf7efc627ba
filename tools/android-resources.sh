#!/usr/bin/env bash
# Build step that Maven runs in generate-sources (pom.xml, exec-maven-plugin):
# puts the AARs' classes on the class paths, compiles src/main/res with the AARs' res through
# Debian's aapt v1 into target/resources.ap_, generates the libraries' R classes, and tells
# Robolectric where the resources are (com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar/x" "$T/generated-sources/r"
mkdir -p "$T/aar/x" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/assets"

packages=()
res_dirs=()
for scope in main test; do
  out=$T/classes
  [ "$scope" = test ] && out=$T/test-classes
  for aar in "$T"/aar/"$scope"/*.aar; do
    [ -e "$aar" ] || continue
    dir=$T/aar/x/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -q -o "$jar" -d "$out"
    done
    if [ "$scope" = main ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
      res_dirs+=(-S "$dir/res")
    fi
  done
done

# Jetifier, as Gradle's android.enableJetifier does: SmartRefreshLayout's AAR is built against the
# support library; its references to support classes are pointed at the AndroidX ones.
python3 - "$T/classes" <<'EOF'
import os, struct, sys
MAP = [('android/support/annotation/', 'androidx/annotation/'),
       ('android/support/design/widget/AppBarLayout', 'com/google/android/material/appbar/AppBarLayout'),
       ('android/support/design/widget/CoordinatorLayout', 'androidx/coordinatorlayout/widget/CoordinatorLayout'),
       ('android/support/v4/content/ContextCompat', 'androidx/core/content/ContextCompat'),
       ('android/support/v4/view/ViewPager', 'androidx/viewpager/widget/ViewPager'),
       ('android/support/v4/view/', 'androidx/core/view/'),
       ('android/support/v4/widget/NestedScrollView', 'androidx/core/widget/NestedScrollView'),
       ('android/support/v7/widget/RecyclerView', 'androidx/recyclerview/widget/RecyclerView')]
MAP = [(a.encode(), b.encode()) for a, b in MAP + [(a.replace('/', '.'), b.replace('/', '.')) for a, b in MAP]]
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
for folder, _, files in os.walk(sys.argv[1]):
    for name in files:
        path = os.path.join(folder, name)
        if not name.endswith('.class') or '/android/support/' in path:
            continue
        data = open(path, 'rb').read()
        if b'android/support/' not in data and b'android.support.' not in data:
            continue
        out, pos, i = [data[:10]], 10, 1
        count = struct.unpack('>H', data[8:10])[0]
        while i < count:
            tag = data[pos]
            if tag == 1:
                length = struct.unpack('>H', data[pos + 1:pos + 3])[0]
                raw = data[pos + 3:pos + 3 + length]
                for old, new in MAP:
                    raw = raw.replace(old, new)
                out.append(b'\x01' + struct.pack('>H', len(raw)) + raw)
                pos += 3 + length
            else:
                out.append(data[pos:pos + 1 + SIZES[tag]])
                pos += 1 + SIZES[tag]
            i += 2 if tag in (5, 6) else 1
        open(path, 'wb').write(b''.join(out) + data[pos:])
EOF

# aapt v1 predates some of what aapt2-era AARs write: mend those texts in the unpacked copies.
python3 - "$T/aar/x" <<'EOF'
import os, re, shutil, sys
root = sys.argv[1]
for lib in os.listdir(root):
    res = os.path.join(root, lib, 'res')
    if not os.path.isdir(res):
        continue
    for folder in os.listdir(res):
        path = os.path.join(res, folder)
        version = re.search(r'-v(\d+)', folder)
        if version and int(version.group(1)) > 29:
            shutil.rmtree(path)  # newer than the framework that aapt links against
            continue
        for name in os.listdir(path):
            file = os.path.join(path, name)
            if not name.endswith('.xml'):
                continue
            text = original = open(file, encoding='utf-8').read()
            text = re.sub(r'\s+android:lStar="[^"]*"', '', text)
            text = re.sub(r'\s*<attr name="android:lStar"[^>]*/>', '', text)
            if folder.startswith('values'):
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                def styleable(m):
                    seen, out = set(), []
                    for line in m.group(0).split('\n'):
                        attr = re.search(r'<attr\b[^>]*?\bname="([^"]+)"', line)
                        if attr and attr.group(1).startswith('android:'):
                            line = re.sub(r'\s+format="[^"]*"', '', line)
                        if attr and '/>' in line:
                            if attr.group(1) in seen:
                                continue
                            seen.add(attr.group(1))
                        out.append(line)
                    return '\n'.join(out)
                text = re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, text, flags=re.S)
            else:
                text = text.replace('"@id/', '"@+id/')
            if text != original:
                open(file, 'w', encoding='utf-8').write(text)
EOF

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
assets=$T/assets
[ -d src/main/assets ] && assets=$PWD/src/main/assets
aapt package -f --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_dirs[@]}" -A "$assets" -I "$FRAMEWORK" \
  -m -J "$T/generated-sources/r" --extra-packages "$extra" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$assets
android_custom_package=com.dalrodor.camera
EOF
