#!/usr/bin/env python3
"""Prepares the Android parts of the Maven build (run by pom.xml in generate-sources).

1. Unpacks each AAR that Maven copied to target/aars: its classes (classes.jar and libs/*.jar)
   into target/classes, so that they are on the compile and test class paths, and its
   resources into target/aar-res, rewritten where aapt 1 would refuse them.
2. Copies the sources that are in the build (src/main/java and stubs/lib, less the files named
   in build/out-of-build.txt) to target/build-src.
3. Runs aapt to write R.java for the app and for every package that the code or a library
   reads an R from (an imported R, or an R of the file's own package), and the resource APK that Robolectric loads (test_config.properties).
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
APP_PACKAGE = "com.obrevik.budapest13"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
SOURCE_ROOTS = ["src/main/java", "stubs/lib"]


def out_of_build():
    path = os.path.join(ROOT, "build", "out-of-build.txt")
    with open(path) as f:
        return {l.strip() for l in f if l.strip() and not l.startswith("#")}


def rewrite_values(text):
    # API 29's framework has no android:lStar (androidx.core 1.7+ reads it): the library's own
    # lStar stands in for it, see alias_lstar().
    text = re.sub(r'<attr name="android:lStar"\s*/>', '', text)
    text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)

    def styleable(m):
        return re.sub(r'<attr([^>]*?)\s+format="[^"]*"([^>]*name="android:[^"]*"[^>]*)/>', r'<attr\1\2/>',
                      re.sub(r'<attr([^>]*name="android:[^"]*"[^>]*?)\s+format="[^"]*"([^>]*)/>', r'<attr\1\2/>',
                             m.group(0)))
    return re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, text, flags=re.S)


def unpack_aar(aar, classes_dir, res_root):
    name = os.path.basename(aar)[:-4]
    marker = os.path.join(res_root, name + ".done")
    res_dir = os.path.join(res_root, name, "res")
    with zipfile.ZipFile(aar) as z:
        manifest = z.read("AndroidManifest.xml").decode("utf-8", "replace")
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        if not os.path.exists(marker):
            for entry in z.namelist():
                if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                    with zipfile.ZipFile(z.open(entry)) as jar:
                        for member in jar.namelist():
                            if member.endswith((".class", ".kotlin_module")) or not (member.endswith("/") or member.startswith("META-INF/")):
                                jar.extract(member, classes_dir)
                elif entry.startswith("res/") and not entry.endswith("/"):
                    folder = entry.split("/")[1]
                    if any(int(v) >= 30 for v in re.findall(r"-v(\d+)", folder)):
                        continue
                    dest = os.path.join(res_root, name, entry)
                    os.makedirs(os.path.dirname(dest), exist_ok=True)
                    data = z.read(entry)
                    if entry.endswith(".xml"):
                        text = data.decode("utf-8")
                        if folder.startswith("values"):
                            text = rewrite_values(text)
                        elif folder.startswith("layout"):
                            text = text.replace('"@id/', '"@+id/')
                        data = text.encode("utf-8")
                    with open(dest, "wb") as f:
                        f.write(data)
            open(marker, "w").close()
    has_res = os.path.isdir(res_dir)
    return package, (res_dir if has_res else None)


def alias_lstar(folder):
    """Gives each styleable that lost android:lStar its index name, pointing at the lStar item."""
    for root, _, files in os.walk(folder):
        for f in files:
            if f == "R.java":
                path = os.path.join(root, f)
                with open(path) as r:
                    text = r.read()
                text = re.sub(r"(public static (?:final )?int (\w+)_lStar\s*=\s*(\d+);)",
                              lambda m: m.group(1) if m.group(2).endswith("_android") else
                              "%s public static final int %s_android_lStar = %s;" % (m.group(1), m.group(2), m.group(3)), text)
                with open(path, "w") as w:
                    w.write(text)


def copy_sources(skip):
    dest_root = os.path.join(TARGET, "build-src")
    if os.path.exists(dest_root):
        shutil.rmtree(dest_root)
    r_packages = set()
    for root in SOURCE_ROOTS:
        base = os.path.join(ROOT, root)
        for folder, _, files in os.walk(base):
            for f in files:
                if not f.endswith((".kt", ".java")):
                    continue
                src = os.path.join(folder, f)
                rel = os.path.relpath(src, ROOT)
                if rel in skip:
                    continue
                dest = os.path.join(dest_root, rel)
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                shutil.copy2(src, dest)
                with open(src, encoding="utf-8", errors="replace") as s:
                    text = s.read()
                imported = re.findall(r"^import\s+([\w.]+)\.R\b", text, re.M)
                r_packages.update(imported)
                package = re.search(r"^package\s+([\w.]+)", text, re.M)
                if package and not imported and re.search(r"(?<![\w.])R\.[a-z]+\.", text):
                    r_packages.add(package.group(1))
    return dest_root, r_packages


def main():
    classes_dir = os.path.join(TARGET, "classes")
    res_root = os.path.join(TARGET, "aar-res")
    os.makedirs(classes_dir, exist_ok=True)
    os.makedirs(res_root, exist_ok=True)
    packages, res_dirs = [], []
    aars = os.path.join(TARGET, "aars")
    for aar in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
        if aar.endswith(".aar"):
            package, res = unpack_aar(os.path.join(aars, aar), classes_dir, res_root)
            packages.append(package)
            if res:
                res_dirs.append(res)
    build_src, r_packages = copy_sources(out_of_build())
    extra = sorted((set(packages) | r_packages) - {APP_PACKAGE})
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"), "-S", os.path.join(ROOT, "src/main/res")]
    for res in res_dirs:
        cmd += ["-S", res]
    cmd += ["-I", FRAMEWORK, "-J", build_src, "-F", os.path.join(TARGET, "resources.ap_"),
            "--extra-packages", ":".join(extra)]
    subprocess.run(cmd, check=True)
    alias_lstar(build_src)
    config = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\n" % os.path.join(TARGET, "resources.ap_"))
        f.write("android_merged_manifest=%s\n" % os.path.join(ROOT, "src/main/AndroidManifest.xml"))
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


if __name__ == "__main__":
    sys.exit(main())
