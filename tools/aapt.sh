#!/usr/bin/env bash
# Unpacks the AARs that Maven fetched, then compiles the app's resources with those of the unpacked AARs: R.java for the app, for
# com.go4yu.tv and for each library package (all with the same ids), and the resource APK
# that Robolectric reads.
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
# android:lStar was taken out of the styleables above, yet androidx.core reads its index whenever
# it inflates a colour state list: the index of the library's own lStar stands in for it.
for (kind, name), value in list(values.items()):
    if kind == "styleable" and name.endswith("_lStar"):
        values.setdefault((kind, name[:-len("lStar")] + "android_lStar"), value)
for library in sys.argv[3:]:
    package, symbols = library.split("=", 1)
    classes = {}
    for line in open(symbols):
        parts = line.split()
        if len(parts) >= 3 and (parts[1], parts[2]) in values:
            classes.setdefault(parts[1], []).append(parts[2])
    lines = ["package %s;" % package, "public final class R {"]
    for kind, names in classes.items():
        lines.append("  public static final class %s {" % kind)
        for name in names:
            java_type, value = values[(kind, name)]
            lines.append("    public static final %s %s = %s;" % (java_type, name, value))
        lines.append("  }")
    lines.append("}")
    folder = out / package.replace(".", "/")
    folder.mkdir(parents=True, exist_ok=True)
    (folder / "R.java").write_text("\n".join(lines) + "\n")
PY
