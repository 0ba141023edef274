#!/usr/bin/env python3
"""Android part of the Maven build (generate-sources), run by exec-maven-plugin.

1. Unpacks the classes of each AAR that Maven copied to target/aar/main into target/classes, and
   of each test-only AAR (target/aar/test) into target/test-classes: Maven puts no AAR on a class path.
2. Links src/main/res with the AARs' resources by Debian's aapt against framework-res.apk (API 29):
   R.java of the app goes to target/generated-sources/r, the R of each library package whose own
   classes read it is compiled once into target/classes, and the packed resources go to
   target/resources.ap_, which Robolectric loads (src/test/resources/com/android/tools). The build folder is
   the first argument (Maven's project.build.directory), target/ by default.
   This aapt links the current library resources only after a few mechanical changes, made here to
   the unpacked copy.
"""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.abspath(sys.argv[1]) if len(sys.argv) > 1 else os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
AAR = os.path.join(T, "aar")
LIBRES = os.path.join(AAR, "res")


def unpack_classes(aar, dest):
    with zipfile.ZipFile(aar) as z:
        jars = [n for n in z.namelist() if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))]
        for name in jars:
            with z.open(name) as f, zipfile.ZipFile(f) as inner:
                for entry in inner.namelist():
                    if entry.endswith("/") or entry.upper().startswith("META-INF/MANIFEST"):
                        continue
                    inner.extract(entry, dest)


def reads_own_r(z, pkg):
    needle = (pkg.replace(".", "/") + "/R$").encode()
    with z.open("classes.jar") as f, zipfile.ZipFile(f) as inner:
        return any(needle in inner.read(n) for n in inner.namelist() if n.endswith(".class"))


def package_of(manifest_xml):
    m = re.search(r'package="([^"]+)"', manifest_xml)
    return m.group(1) if m else None


def patch_values(text, macros):
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<macro\s+name="[^"]+"\s*>.*?</macro>', '', text, flags=re.S)
    text = re.sub(r'<attr\s+name="android:lStar"\s*/>', '', text)
    text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', text)
    text = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    text = re.sub(r'<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>',
                  r'<item type="dimen" name="\1" format="fraction">\2</item>', text)
    return expand_macros(text, macros)


def expand_macros(text, macros):
    return re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)


def copy_res(src, dest, macros):
    for folder in sorted(os.listdir(src)):
        m = re.search(r'-v(\d+)(-|$)', folder)
        if m and int(m.group(1)) >= 30:
            continue
        for path in glob.glob(os.path.join(src, folder, "*")):
            out = os.path.join(dest, folder, os.path.basename(path))
            os.makedirs(os.path.dirname(out), exist_ok=True)
            if not path.endswith(".xml"):
                shutil.copyfile(path, out)
                continue
            with open(path, encoding="utf-8") as f:
                text = f.read()
            text = re.sub(r'\s+android:lStar="[^"]*"', '', text)
            if folder.startswith("values"):
                text = patch_values(text, macros)
            else:
                text = expand_macros(text, macros)
                if folder.startswith("layout"):
                    text = text.replace('"@id/', '"@+id/')
            with open(out, "w", encoding="utf-8") as f:
                f.write(text)


def unpack_aars():
    """Returns (package, res folder) of each main AAR that has resources, and the packages that
    its own classes read the R of."""
    libs, readers = [], set()
    main = sorted(glob.glob(os.path.join(AAR, "main", "*.aar")))
    names = {os.path.basename(a) for a in main}
    tests = [a for a in sorted(glob.glob(os.path.join(AAR, "test", "*.aar"))) if os.path.basename(a) not in names]
    stamp_dir = os.path.join(AAR, "unpacked")
    os.makedirs(stamp_dir, exist_ok=True)
    for aar, dest in [(a, os.path.join(T, "classes")) for a in main] + [(a, os.path.join(T, "test-classes")) for a in tests]:
        stamp = os.path.join(stamp_dir, os.path.basename(aar))
        if not os.path.exists(stamp):
            unpack_classes(aar, dest)
            open(stamp, "w").close()
    for aar in main:
        name = os.path.basename(aar)[:-4]
        with zipfile.ZipFile(aar) as z:
            pkg = package_of(z.read("AndroidManifest.xml").decode("utf-8"))
            res = [n for n in z.namelist() if n.startswith("res/") and not n.endswith("/")]
            if not res or not pkg:
                continue
            if "classes.jar" in z.namelist() and reads_own_r(z, pkg):
                readers.add(pkg)
            dest = os.path.join(LIBRES, name)
            if not os.path.isdir(dest):
                raw = os.path.join(AAR, "raw", name)
                shutil.rmtree(raw, ignore_errors=True)
                z.extractall(raw, res)
                macros = {}
                for path in glob.glob(os.path.join(raw, "res", "values*", "*.xml")):
                    with open(path, encoding="utf-8") as f:
                        for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', f.read(), re.S):
                            macros[m.group(1)] = m.group(2).strip()
                copy_res(os.path.join(raw, "res"), os.path.join(dest, "res"), macros)
        libs.append((pkg, os.path.join(dest, "res")))
    return libs, readers


def digest(paths):
    h = hashlib.sha1()
    for top in paths:
        for path in sorted(glob.glob(os.path.join(top, "**"), recursive=True)):
            if os.path.isfile(path):
                h.update(path.encode())
                with open(path, "rb") as f:
                    h.update(f.read())
    return h.hexdigest()


def restore_lstar(r_java):
    """Removing android:lStar from ColorStateListItem drops a field that androidx.core reads."""
    with open(r_java, encoding="utf-8") as f:
        text = f.read()
    m = re.search(r'public static final int\[\] ColorStateListItem = \{([^}]*)\};', text)
    if not m or "ColorStateListItem_android_lStar" in text:
        return
    values = sorted([int(v.strip(), 16) for v in m.group(1).split(",") if v.strip()] + [0x01010647])
    at = values.index(0x01010647)
    text = re.sub(r'public static final int ColorStateListItem_([A-Za-z_]+) = (\d+);',
                  lambda im: "public static final int ColorStateListItem_%s = %d;"
                  % (im.group(1), int(im.group(2)) + (int(im.group(2)) >= at)), text)
    text = text.replace(m.group(0), "public static final int[] ColorStateListItem = {%s};\n"
                        "        public static final int ColorStateListItem_android_lStar = %d;"
                        % (", ".join("0x%08x" % v for v in values), at))
    with open(r_java, "w", encoding="utf-8") as f:
        f.write(text)


def link(libs, readers):
    app_res = os.path.join(ROOT, "src", "main", "res")
    manifest = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
    apk = os.path.join(T, "resources.ap_")
    gen = os.path.join(T, "generated-sources", "r")
    stamp = os.path.join(AAR, "linked")
    key = digest([app_res, manifest, LIBRES]) + " ".join(sorted(readers))
    if os.path.exists(stamp) and os.path.exists(apk) and open(stamp).read() == key:
        return
    rdir = os.path.join(AAR, "r")
    shutil.rmtree(rdir, ignore_errors=True)
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(rdir)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", manifest,
           "-I", FRAMEWORK, "-S", app_res]
    for _, res in libs:
        cmd += ["-S", res]
    if readers:
        cmd += ["--extra-packages", ":".join(sorted(readers))]
    cmd += ["-J", rdir, "-F", apk]
    subprocess.run(cmd, check=True)
    lib_sources = []
    for r_java in glob.glob(os.path.join(rdir, "**", "R.java"), recursive=True):
        rel = os.path.relpath(r_java, rdir)
        if rel.startswith(os.path.join("eu", "dalvifen", "floorball")):
            os.makedirs(os.path.join(gen, os.path.dirname(rel)), exist_ok=True)
            shutil.copyfile(r_java, os.path.join(gen, rel))
        else:
            restore_lstar(r_java)
            lib_sources.append(r_java)
    if lib_sources:
        subprocess.run(["javac", "-nowarn", "-d", os.path.join(T, "classes")] + lib_sources, check=True)
    with open(stamp, "w") as f:
        f.write(key)


def main():
    if not os.path.exists(FRAMEWORK) or shutil.which("aapt") is None:
        sys.exit("android.py: needs Debian's aapt and android-framework-res (apt-get install aapt android-framework-res)")
    libs, readers = unpack_aars()
    link(libs, readers)


if __name__ == "__main__":
    main()
