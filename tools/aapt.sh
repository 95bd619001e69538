#!/usr/bin/env bash
set -euo pipefail
BASE=$1; OUT=$2; PKG=$3; AAPT=${AAPT:-aapt}
FW=/usr/share/android-framework-res/framework-res.apk
W=$OUT/aapt; GEN=$OUT/generated-sources/r; RES=$BASE/src/main/res; MAN=$BASE/src/main/AndroidManifest.xml
run() { "$AAPT" "$@" 2>"$W/aapt.err" || { grep -vE 'ResourceType W|Package not found for resource #0101' "$W/aapt.err" >&2; return 1; }; }
rm -rf "$W"/{jars,aars,fw,ids,pins,probe} "$GEN"; mkdir -p "$W"/{jars,aars,fw/res/values,ids/res/values,pins/res/values,probe,assets} "$GEN" "$OUT/classes"
# 1. AAR classes -> target/classes
IFS=: read -r -a ALL < "$W/all-aars.txt" || true
for a in "${ALL[@]}"; do [ -n "$a" ] || continue; t=$W/jars/$(basename "$a" .aar)
  unzip -qo "$a" classes.jar 'libs/*.jar' -d "$t" 2>/dev/null || true
  for j in "$t"/classes.jar "$t"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$OUT/classes"; done; done
# 2. runtime AAR res, Maven order, patched for aapt v1
SRES=(); PKGS=(); n=0
IFS=: read -r -a AARS < "$W/runtime-aars.txt" || true
for a in "${AARS[@]}"; do [ -n "$a" ] || continue; n=$((n+1)); d=$W/aars/$(printf %03d $n)-$(basename "$a" .aar)
  mkdir -p "$d"; unzip -qo "$a" 'res/*' AndroidManifest.xml R.txt -d "$d" 2>/dev/null || true
  [ -s "$d/R.txt" ] && PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  [ -d "$d/res" ] || continue
  # pre-AndroidX support libraries: classes and R only; androidx carries the same resources
  case "$(basename "$a")" in appcompat-v7-*|support-*|recyclerview-v7-*) continue;; esac
  find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item type="dimen" name="\1" format="fraction">\2</item>#g' {} +
  SRES+=(-S "$d/res"); done
{ grep -rhoE '<macro name="[^"]*">[^<]*</macro>' "$W/aars" || true; } \
  | sed -E 's#<macro name="([^"]*)">([^<]*)</macro>#s|@macro/\1([<"])|\2\\1|g#' > "$W/macros.sed"
if [ -s "$W/macros.sed" ]; then
  for i in 1 2; do { grep -rlE '@macro/' "$W/aars" || true; } | xargs -r sed -i -E -f "$W/macros.sed"; done
  { grep -rlE '<macro name=' "$W/aars" || true; } | xargs -r sed -i -E '/<macro name=/d'; fi
{ echo '<resources>'; { grep -rhoE '@\+?id/[A-Za-z0-9_.]+' "$RES" "$W/aars" || true; } | sed -E 's#@\+?id/##' \
  | sort -u | sed -E 's#.*#<item type="id" name="&"/>#'; echo '</resources>'; } > "$W/ids/res/values/ids.xml"
# 3. extra "android" package: android-all attrs/colors missing from API-29 framework-res
"$AAPT" dump resources "$FW" 2>/dev/null | sed -n -E 's#^ *spec resource 0x[0-9a-f]+ android:([a-z]+)/([^:]+):.*#\1 \2#p' > "$W/fw/have"
for t in attr color; do javap -constants -cp "$(cat "$W/android-all.txt")" "android.R\$$t" \
  | sed -n -E "s/.* static final int ([A-Za-z0-9_]+) = ([0-9]+);/$t \1 \2/p"; done > "$W/fw/all"
echo '<manifest package="android"/>' > "$W/fw/AndroidManifest.xml"
awk 'NR==FNR { h[$1" "$2]=1; next } FNR==1 { print "<resources>" } !(($1" "$2) in h) {
  if ($1=="attr") printf "<attr name=\"%s\"%s/>\n", $2, ($2=="lStar" ? " format=\"float\"" : "")
  else printf "<color name=\"%s\">#0000</color>\n", $2
  printf "<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", $1, $2, $3 } END { print "</resources>" }' \
  "$W/fw/have" "$W/fw/all" > "$W/fw/res/values/newer.xml"
run package -f -x -M "$W/fw/AndroidManifest.xml" -S "$W/fw/res" -F "$W/fw/fw.apk"
INC=(-I "$FW" -I "$W/fw/fw.apk")
# 4. with <public> pins: pin every type (attr 0x01 unless pinned; others free ids from 0x02)
PIN=()
if grep -rqE '<public ' "$RES"; then
  cp -r "$RES" "$W/probe/res"; grep -rlE '<public ' "$W/probe/res" | xargs rm -f
  run package -f --auto-add-overlay -M "$MAN" -S "$W/probe/res" "${SRES[@]}" -S "$W/ids/res" "${INC[@]}" -F "$W/probe/p.ap_"
  "$AAPT" dump resources "$W/probe/p.ap_" 2>/dev/null | sed -n -E \
    's#^ *spec resource 0x7f[0-9a-f]{6} [^:]+:([a-z-]+)/([^:]+):.*#\1 \2#p' | awk '!s[$1]++' > "$W/probe/types"
  grep -rhoE '<public [^>]*>' "$RES" | sed -n -E 's#.*type="([^"]+)".*id="0x7f([0-9a-fA-F]{2}).*#\1 \2#p' | sort -u > "$W/probe/pinned"
  awk 'function hex(s, i,n) { s=tolower(s); for (i=1; i<=length(s); i++) n=n*16+index("0123456789abcdef",substr(s,i,1))-1; return n }
    FNR==NR { if (($1 in t) && t[$1]!=$2) { print "public.xml: type " $1 " has two type ids" > "/dev/stderr"; exit 1 }
              t[$1]=$2; u[hex($2)]=1; next }
    FNR==1  { if (!("attr" in t) && !(1 in u)) { t["attr"]="01"; u[1]=1 }; print "<resources>"; x=2 }
    !($1 in t) { while (x in u) x++; u[x]=1; printf "<public type=\"%s\" name=\"%s\" id=\"0x7f%02x0000\"/>\n", $1, $2, x }
    END { print "</resources>" }' "$W/probe/pinned" "$W/probe/types" > "$W/pins/res/values/type-pins.xml"
  PIN=(-S "$W/pins/res"); fi
# 5. app res first, then AARs, ids, type pins
AS=(); [ -d "$BASE/src/main/assets" ] && AS=(-A "$BASE/src/main/assets") && cp -r "$BASE/src/main/assets/." "$W/assets/"
EXTRA=$(printf '%s\n' "${PKGS[@]}" | grep -v '^$' | grep -vx "$PKG" | sort -u | paste -sd: -)
run package -f -m --auto-add-overlay -M "$MAN" -S "$RES" "${SRES[@]}" -S "$W/ids/res" "${PIN[@]}" "${INC[@]}" \
  "${AS[@]}" --custom-package "$PKG" --extra-packages "$EXTRA" -J "$GEN" -F "$W/resources.ap_"
cp "$MAN" "$W/AndroidManifest.xml"
echo "aapt.sh: ${#ALL[@]} AARs, $(find "$GEN" -name R.java | wc -l) R.java, $W/resources.ap_"
