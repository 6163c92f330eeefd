#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): unpacks the AARs that copy-dependencies put in
target/aars (classes into target/classes, resources into target/aar), rewrites the library
resources so that Debian's aapt 10 accepts them, runs aapt for R and the resource APK, and writes
Robolectric's test_config.properties."""
import glob, os, re, shutil, subprocess, zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(BASE, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
R_DIR = os.path.join(T, "generated-sources", "r")
APK = os.path.join(T, "resources.ap_")


def unpack_classes(aar, dest):
    with zipfile.ZipFile(aar) as z:
        for inner in [n for n in z.namelist() if n == "classes.jar" or re.match(r"libs/.*\.jar$", n)]:
            tmp = os.path.join(T, "tmp.jar")
            with open(tmp, "wb") as f:
                f.write(z.read(inner))
            with zipfile.ZipFile(tmp) as j:
                for n in j.namelist():
                    if n.endswith("/") or n == "module-info.class" or re.match(r"META-INF/.*\.(MF|SF|RSA|DSA)$", n):
                        continue
                    if n.startswith("META-INF/") and not n.endswith(".kotlin_module"):
                        continue
                    j.extract(n, dest)
            os.remove(tmp)


def fix_values(text, lstar, fractions):
    text = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    for m in re.finditer(r"<dimen name=\"([^\"]+)\">-?[\d.]+%p?</dimen>", text):
        fractions.add(m.group(1))
    text = re.sub(r"<dimen name=\"([^\"]+)\">(-?[\d.]+%p?)</dimen>", r'<item type="fraction" name="\1">\2</item>', text)

    def attr(m):
        return re.sub(r'\s+format="[^"]*"', "", m.group(0)) if 'name="android:' in m.group(0) else m.group(0)

    def styleable(m):
        return re.sub(r"<attr [^>]*>", attr, m.group(0))
    text = re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, text, flags=re.S)
    if "android:lStar" in text:
        lstar[0] = True
        text = text.replace("android:lStar", "lStar")
    return text


def unpack_res(aar, name):
    out = os.path.join(T, "aar", name)
    shutil.rmtree(out, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        pkg = re.search(rb'package="([^"]+)"', z.read("AndroidManifest.xml")).group(1).decode()
        rtxt = z.read("R.txt").decode() if "R.txt" in names else ""
        for n in names:
            if n.startswith("res/") and not n.endswith("/"):
                folder = n.split("/")[1]
                if re.search(r"-v(\d+)", folder) and int(re.search(r"-v(\d+)", folder).group(1)) >= 30:
                    continue
                z.extract(n, out)
    macros, lstar, fractions = {}, [False], set()
    res = os.path.join(out, "res")
    for f in glob.glob(os.path.join(res, "values*", "*.xml")):
        text = open(f, encoding="utf-8").read()
        for m in re.finditer(r"<macro name=\"([^\"]+)\">([^<]*)</macro>", text):
            macros[m.group(1)] = m.group(2)
        text = re.sub(r"\s*<macro name=\"[^\"]+\">[^<]*</macro>", "", text)
        open(f, "w", encoding="utf-8").write(fix_values(text, lstar, fractions))
    for f in glob.glob(os.path.join(res, "*", "*.xml")):
        text = open(f, encoding="utf-8").read()
        new = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
        new = re.sub(r"@dimen/([\w.]+)", lambda m: ("@fraction/" if m.group(1) in fractions else "@dimen/") + m.group(1), new)
        if "/values" not in f:
            new = new.replace('"@id/', '"@+id/').replace("android:lStar", "lStar")
        if new != text:
            open(f, "w", encoding="utf-8").write(new)
    return pkg, rtxt, (res if os.path.isdir(res) else None), lstar[0]


def trim_r(path, rtxt):
    keep = {}
    for line in rtxt.splitlines():
        parts = line.split()
        if len(parts) >= 3:
            keep.setdefault(parts[1], set()).add(parts[2])
    src = re.sub(r"/\*.*?\*/", "", open(path).read(), flags=re.S)
    out, cls = [src[:src.index("public final class R {")] + "public final class R {"], None
    for m in re.finditer(r"public static final class (\w+) \{|public static final int(\[\])? (\w+)\s*=([^;]*);|\}", src):
        if m.group(1):
            cls = m.group(1)
            out.append("  public static final class %s {" % cls)
        elif m.group(3):
            names = keep.get(cls, ())
            if m.group(3) in names:
                out.append("    public static final int%s %s =%s;" % (m.group(2) or "", m.group(3), m.group(4)))
            alias = m.group(3).replace("_lStar", "_android_lStar")
            if alias != m.group(3) and alias in names:  # android:lStar was renamed to a local attr
                out.append("    public static final int %s =%s;" % (alias, m.group(4)))
        else:
            out.append("}")
    open(path, "w").write("\n".join(out) + "\n")


def newest(paths):
    stamp = 0
    for p in paths:
        if not os.path.exists(p):
            continue
        for root, _, files in os.walk(p) if os.path.isdir(p) else [(os.path.dirname(p), [], [os.path.basename(p)])]:
            for f in files:
                stamp = max(stamp, os.path.getmtime(os.path.join(root, f)))
    return stamp


def main():
    aars = sorted(glob.glob(os.path.join(T, "aars", "*.aar")))
    test_aars = sorted(glob.glob(os.path.join(T, "test-aars", "*.aar")))
    manifest = os.path.join(BASE, "src", "main", "AndroidManifest.xml")
    inputs = aars + test_aars + [manifest, os.path.join(BASE, "src", "main", "res"),
                                 os.path.join(BASE, "src", "main", "assets"), os.path.abspath(__file__)]
    if os.path.exists(APK) and os.path.isdir(R_DIR) and os.path.getmtime(APK) >= newest(inputs):
        return
    classes, test_classes = os.path.join(T, "classes"), os.path.join(T, "test-classes")
    for aar in aars:
        unpack_classes(aar, classes)
    for aar in test_aars:
        unpack_classes(aar, test_classes)
    packages, res_dirs, any_lstar = {}, [], False
    for aar in aars:
        pkg, rtxt, res, lstar = unpack_res(aar, os.path.basename(aar)[:-4])
        any_lstar |= lstar
        if res:
            res_dirs.append(res)
        if rtxt.strip():
            packages[pkg] = packages.get(pkg, "") + rtxt
    extra = os.path.join(T, "aar", "extra", "res", "values")
    os.makedirs(extra, exist_ok=True)
    open(os.path.join(extra, "attrs.xml"), "w").write(
        '<resources><attr name="lStar" format="float"/></resources>\n' if any_lstar else "<resources/>\n")
    res_dirs.append(os.path.dirname(extra))
    shutil.rmtree(R_DIR, ignore_errors=True)
    os.makedirs(R_DIR)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--extra-packages", ":".join(sorted(packages)),
           "-J", R_DIR, "-M", manifest, "-S", os.path.join(BASE, "src", "main", "res")]
    for r in res_dirs:
        cmd += ["-S", r]
    assets = os.path.join(BASE, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-I", FRAMEWORK, "-F", APK]
    subprocess.run(cmd, check=True)
    for pkg, rtxt in packages.items():
        trim_r(os.path.join(R_DIR, *pkg.split("."), "R.java"), rtxt)
    cfg = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=uz.yoqub.ruuzaudio\n"
                % (manifest, APK))


if __name__ == "__main__":
    main()
