#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for here.

Run by Maven (exec-maven-plugin) in generate-sources, after maven-dependency-plugin has written
the ordered AAR paths to target/aars-main.txt (compile scope) and target/aars-test.txt (test scope):
  1. unpacks each AAR into target/aars/<artifact>; its classes.jar and libs/*.jar go into
     target/classes (compile scope) or target/test-classes (test scope only);
  2. rewrites the few aapt2-era forms in library resources that Debian's aapt v1 rejects;
  3. merges the app's manifest with the libraries' manifests into target/AndroidManifest.xml;
  4. links every resource with aapt into target/resources.ap_, writing the app's R and one R for
     each library package (its own symbols, with the linked ids);
  5. writes com/android/tools/test_config.properties, which Robolectric reads.
"""
import os
import re
import shutil
import subprocess
import sys
import xml.etree.ElementTree as ET
import zipfile

ANDROID = "http://schemas.android.com/apk/res/android"
TOOLS = "http://schemas.android.com/tools"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.brisavan.base"
MIN_SDK, TARGET_SDK = "21", "33"

base = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else ".")
target = os.path.abspath(sys.argv[2]) if len(sys.argv) > 2 else os.path.join(base, "target")
aar_dir = os.path.join(target, "aars")
gen_dir = os.path.join(target, "generated-sources", "r")


def read_paths(name):
    path = os.path.join(target, name)
    if not os.path.exists(path):
        return []
    text = open(path).read().strip()
    return [p for p in text.split(os.pathsep) if p.endswith(".aar")] if text else []


def api_level(folder):
    m = re.search(r"-v(\d+)$", folder)
    return int(m.group(1)) if m else 0


def fix_values(text):
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', text)
    # a fraction <dimen> (30%): aapt v1 takes it only as a plain item
    text = re.sub(r"<dimen\s+name=\"([^\"]+)\"\s*>([-0-9.]+%)</dimen>", r'<item type="dimen" name="\1">\2</item>', text)

    # android:lStar came with API 31, after the framework aapt links against: a local attr of the
    # same R name (ColorStateListItem_android_lStar) keeps the library's reads working
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')

    def drop_android_format(m):
        return re.sub(r"<attr\b[^>]*name=\"android:[^>]*>",
                      lambda a: re.sub(r"\s+format=\"[^\"]*\"", "", a.group(0)), m.group(0))
    return re.sub(r"<declare-styleable.*?</declare-styleable>", drop_android_format, text, flags=re.S)


def unpack(aar, dest_classes):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(aar_dir, name)
    if not os.path.isdir(out):
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        res = os.path.join(out, "res")
        if os.path.isdir(res):
            for folder in os.listdir(res):
                full = os.path.join(res, folder)
                if api_level(folder) > 29:
                    shutil.rmtree(full)
                    continue
                for f in os.listdir(full):
                    fp = os.path.join(full, f)
                    if not f.endswith(".xml"):
                        continue
                    text = open(fp, encoding="utf-8").read()
                    new = fix_values(text) if folder.startswith("values") else text.replace('"@id/', '"@+id/')
                    if new != text:
                        open(fp, "w", encoding="utf-8").write(new)
        jars = [os.path.join(out, "classes.jar")]
        libs = os.path.join(out, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for entry in z.namelist():
                        if not entry.startswith("META-INF/") or entry.startswith("META-INF/services/"):
                            z.extract(entry, dest_classes)
    return out


def merge_manifests(app_manifest, libs):
    ET.register_namespace("android", ANDROID)
    ET.register_namespace("tools", TOOLS)
    tree = ET.parse(app_manifest)
    root = tree.getroot()
    app = root.find("application")
    key = "{%s}name" % ANDROID
    present = {(e.tag, e.get(key)): e for e in app}
    permissions = {e.get(key) for e in root.findall("uses-permission")}
    if root.find("uses-sdk") is None:
        sdk = ET.Element("uses-sdk")
        sdk.set("{%s}minSdkVersion" % ANDROID, MIN_SDK)
        sdk.set("{%s}targetSdkVersion" % ANDROID, TARGET_SDK)
        root.insert(0, sdk)
    for lib in libs:
        path = os.path.join(lib, "AndroidManifest.xml")
        if not os.path.exists(path):
            continue
        text = open(path, encoding="utf-8").read().replace("${applicationId}", APP_PACKAGE)
        lroot = ET.fromstring(text)
        lpackage = lroot.get("package")
        for perm in lroot.findall("uses-permission"):
            if perm.get(key) not in permissions:
                permissions.add(perm.get(key))
                root.insert(1, perm)
        lapp = lroot.find("application")
        if lapp is None:
            continue
        for element in lapp:
            name = element.get(key)
            if name and name.startswith("."):
                element.set(key, lpackage + name)
            if element.get("{%s}node" % TOOLS) == "remove":
                continue
            ident = (element.tag, element.get(key))
            if ident in present:
                have = {(c.tag, c.get(key)) for c in present[ident]}
                for child in element:
                    if (child.tag, child.get(key)) not in have:
                        present[ident].append(child)
            else:
                present[ident] = element
                app.append(element)
    out = os.path.join(target, "AndroidManifest.xml")
    tree.write(out, encoding="utf-8", xml_declaration=True)
    return out


def read_symbols(path):
    symbols = {}
    for line in open(path, encoding="utf-8"):
        parts = line.split(" ", 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def write_library_r(package, own, linked):
    lines = ["package %s;" % package, "", "public final class R {"]
    by_type = {}
    for (rtype, name) in own:
        if (rtype, name) in linked:
            by_type.setdefault(rtype, []).append(name)
    for rtype in sorted(by_type):
        lines.append("  public static final class %s {" % rtype)
        for name in sorted(by_type[rtype]):
            jtype, value = linked[(rtype, name)]
            lines.append("    public static final %s %s = %s;" % (jtype, name, value))
        lines.append("  }")
    lines.append("}")
    folder = os.path.join(gen_dir, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    open(os.path.join(folder, "R.java"), "w", encoding="utf-8").write("\n".join(lines) + "\n")


def main():
    os.makedirs(target, exist_ok=True)
    main_aars = read_paths("aars-main.txt")
    test_aars = [a for a in read_paths("aars-test.txt") if a not in main_aars]
    classes = os.path.join(target, "classes")
    test_classes = os.path.join(target, "test-classes")
    libs = [unpack(a, classes) for a in main_aars]
    test_libs = [unpack(a, test_classes) for a in test_aars]

    manifest = merge_manifests(os.path.join(base, "src", "main", "AndroidManifest.xml"), libs + test_libs)
    if os.path.isdir(gen_dir):
        shutil.rmtree(gen_dir)
    os.makedirs(gen_dir)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, "-I", FRAMEWORK,
               "-S", os.path.join(base, "src", "main", "res")]
    for lib in libs + test_libs:
        if os.path.isdir(os.path.join(lib, "res")):
            command += ["-S", os.path.join(lib, "res")]
    assets = os.path.join(base, "src", "main", "assets")
    if os.path.isdir(assets):
        command += ["-A", assets]
    command += ["-J", gen_dir, "--output-text-symbols", target, "-F", os.path.join(target, "resources.ap_")]
    result = subprocess.run(command, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit(result.returncode)

    linked = read_symbols(os.path.join(target, "R.txt"))
    packages = {}
    for lib in libs + test_libs:
        r_txt = os.path.join(lib, "R.txt")
        if os.path.exists(r_txt) and os.path.getsize(r_txt) > 0:
            package = ET.parse(os.path.join(lib, "AndroidManifest.xml")).getroot().get("package")
            packages.setdefault(package, {}).update(read_symbols(r_txt))
    for package, own in packages.items():
        if package != APP_PACKAGE:
            write_library_r(package, own, linked)

    config = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % manifest)
        f.write("android_resource_apk=%s\n" % os.path.join(target, "resources.ap_"))
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


if __name__ == "__main__":
    main()
