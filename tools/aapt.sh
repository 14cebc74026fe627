#!/usr/bin/env bash
# Unpacks the AARs that Maven fetched, then compiles the app's resources with those of the
# unpacked AARs: R.java for the app, for com.go4yu.tv and for each library package (all with the
# same ids), and the resource APK that Robolectric reads.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
rdir=$target/generated-sources/r
libres=$target/aar-res
rm -rf "$rdir" "$libres" "$target/generated-sources/lib-r"
mkdir -p "$rdir" "$libres"
for file in "$target"/aar/files/*.aar; do
  dir=$target/aar/$(basename "$file" .aar)
  [ -f "$dir/AndroidManifest.xml" ] || (mkdir -p "$dir" && cd "$dir" && jar xf "$file")
done
libraries=()
sources=(-S "$base/src/main/res")
for aar in "$target"/aar/*-*/; do
  name=$(basename "$aar")
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    cp -r "$aar/res" "$libres/$name"
    # Folders for API levels above the framework that aapt compiles against (29) name
    # attributes it does not know.
    find "$libres/$name" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)$' -exec rm -rf {} +
    sources+=(-S "$libres/$name")
    fixes=1
  fi
  if [ -s "$aar/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && libraries+=("$pkg=$aar/R.txt")
  fi
done
# Debian's aapt is older than the AARs' resources: <id> tags become <item type="id">, aapt2's
# <macro> values are written in where they are used, and an android attribute is not given a
# format again.
[ -n "${fixes:-}" ] && python3 - "$libres" <<'PY'
import pathlib, re, sys
files = list(pathlib.Path(sys.argv[1]).rglob("*.xml"))
macro = re.compile(r'<macro name="([^"]+)">([^<]*)</macro>\s*')
macros = {}
for f in files:
    macros.update(macro.findall(f.read_text()))
for f in files:
    text = f.read_text()
    new = macro.sub("", text)
    new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
    new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
    new = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen">\2</item>', new)
    new = re.sub(r'\s*<attr name="android:lStar"\s*/>|\s*android:lStar="[^"]*"', "", new)
    new = new.replace('="@id/', '="@+id/')
    new = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], new)
    if new != text:
        f.write_text(new)
PY
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" "${sources[@]}" \
  -J "$rdir" --extra-packages com.go4yu.tv -F "$target/resources.ap_"

# Each library's R holds only the symbols of its own R.txt, with the merged ids; javac alone
# compiles these.
python3 - "$rdir/com/zenvelio/iptv/R.java" "$target/generated-sources/lib-r" "${libraries[@]}" <<'PY'
import pathlib, re, sys
merged, out = sys.argv[1], pathlib.Path(sys.argv[2])
values, kind = {}, None
for m in re.finditer(r'class (\w+) \{|static final (int(?:\[\])?) (\w+)\s*=\s*([^;]+);', open(merged).read()):
    if m.group(1):
        kind = m.group(1)
    else:
        values[(kind, m.group(3))] = (m.group(2), " ".join(m.group(4).split()))
# android:lStar (API 31) is left out of the compiled styleables, but androidx.core reads its
# index: it goes back into the arrays that name it, with its framework id, and the indices of
# the array's other attributes follow.
framework = {"lStar": 0x01010647}
def ids(array):
    return [int(x, 16) for x in re.findall(r"0x[0-9a-fA-F]+", values[("styleable", array)][1])]
for library in sys.argv[3:]:
    package, symbols = library.split("=", 1)
    classes, array, fixed = {}, None, {}
    for line in open(symbols):
        parts = line.split()
        if len(parts) < 3:
            continue
        key = (parts[1], parts[2])
        if parts[0] == "int[]":
            array = parts[2]
        if key in values:
            classes.setdefault(parts[1], []).append((parts[2], values[key]))
            continue
        attr = parts[2][len(array or "") + len("_android_"):]
        if parts[1] == "styleable" and attr in framework and ("styleable", array) in values:
            fixed[array] = sorted(ids(array) + [framework[attr]])
            classes["styleable"].append((parts[2], ("int", str(fixed[array].index(framework[attr])))))
    if fixed:
        array = None
        for index, (name, (java_type, value)) in enumerate(classes["styleable"]):
            if java_type == "int[]":
                array = name if name in fixed else None
                if array:
                    classes["styleable"][index] = (name, (java_type, "{ %s }" % ", ".join("0x%08x" % i for i in fixed[array])))
            elif array and ("styleable", name) in values:
                old = ids(array)
                fixed_index = fixed[array].index(old[int(value)])
                classes["styleable"][index] = (name, (java_type, str(fixed_index)))
    lines = ["package %s;" % package, "public final class R {"]
    for kind, fields in classes.items():
        lines.append("  public static final class %s {" % kind)
        for name, (java_type, value) in fields:
            lines.append("    public static final %s %s = %s;" % (java_type, name, value))
        lines.append("  }")
    lines.append("}")
    folder = out / package.replace(".", "/")
    folder.mkdir(parents=True, exist_ok=True)
    (folder / "R.java").write_text("\n".join(lines) + "\n")
PY
