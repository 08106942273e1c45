#!/usr/bin/env python3
"""Build steps that Maven has no plugin for (there is no Android Gradle plugin here).

  android.py libs  AAR_DIR AARS_OUT CLASSES_OUT
      unpacks each AAR into AARS_OUT/NAME and gathers its classes.jar and libs/*.jar into CLASSES_OUT
      (with the .kotlin_module files through which Kotlin finds top-level functions).
  android.py app   ROOT TARGET AARS
      mirrors ROOT/src/main/java, less the files named in ROOT/build/excluded.txt, into TARGET/src-main;
      runs Debian's aapt over the manifest, ROOT/src/main/res and each library's res/, which writes R
      for every package that the code imports and TARGET/resources.ap_, and writes the
      test_config.properties through which Robolectric loads them.
"""
import io, os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def unpack_libs(aar_dir, out, classes):
    os.makedirs(classes, exist_ok=True)
    for name in sorted(os.listdir(aar_dir)):
        if not name.endswith('.aar'):
            continue
        dest = os.path.join(out, name[:-4])
        if os.path.isdir(dest) and os.path.getmtime(dest) >= os.path.getmtime(os.path.join(aar_dir, name)):
            continue
        with zipfile.ZipFile(os.path.join(aar_dir, name)) as z:
            z.extractall(dest)
        jars = [os.path.join(dest, 'classes.jar')]
        libs = os.path.join(dest, 'libs')
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')]
        for jar in jars:
            if not os.path.exists(jar):
                continue
            with zipfile.ZipFile(jar) as z:
                for e in z.infolist():
                    meta = e.filename.startswith('META-INF/') and not e.filename.endswith('.kotlin_module')
                    if e.is_dir() or meta or e.filename == 'module-info.class':
                        continue
                    target = os.path.join(classes, e.filename)
                    if not os.path.exists(target):
                        z.extract(e, classes)


def mirror_sources(root, target):
    src = os.path.join(root, 'src/main/java')
    listed = os.path.join(root, 'build/excluded.txt')
    excluded = set()
    if os.path.exists(listed):
        for line in open(listed, encoding='utf-8'):
            line = line.split('#', 1)[0].strip()
            if line:
                excluded.add(line)
    out = os.path.join(target, 'src-main')
    wanted = set()
    for d, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), src)
            if rel in excluded or not f.endswith(('.java', '.kt')):
                continue
            wanted.add(rel)
            dst = os.path.join(out, rel)
            s = os.path.join(d, f)
            if not os.path.exists(dst) or os.path.getmtime(dst) < os.path.getmtime(s):
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                shutil.copy2(s, dst)
    if os.path.isdir(out):
        for d, _, files in os.walk(out):
            for f in files:
                if os.path.relpath(os.path.join(d, f), out) not in wanted:
                    os.remove(os.path.join(d, f))


def library_packages(aars):
    found = {}
    for name in sorted(os.listdir(aars)):
        manifest = os.path.join(aars, name, 'AndroidManifest.xml')
        if os.path.exists(manifest):
            m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
            if m:
                found[m.group(1)] = os.path.join(aars, name)
    return found


_framework_attrs = None


def framework_attrs():
    global _framework_attrs
    if _framework_attrs is None:
        dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
        _framework_attrs = set(re.findall(r'android:attr/(\w+)', dump))
    return _framework_attrs


def newer_attr(text):
    """Attributes newer than the framework aapt links against: a styleable keeps them as a local attr
    (R gets the android_ name back in aliases()); elsewhere they are dropped."""
    known = framework_attrs()
    text = re.sub(r'<attr name="android:(\w+)"\s*/>',
                  lambda m: m.group(0) if m.group(1) in known else '' if 'name="%s"' % m.group(1) in text
                  else '<attr name="%s" format="float|dimension|boolean|integer|color|string|reference"/>' % m.group(1), text)
    text = re.sub(r'\s*<item name="android:(\w+)">[^<]*</item>',
                  lambda m: m.group(0) if m.group(1) in known else '', text)
    return re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in known else '', text)


def filtered_res(name, res, out):
    """Copies a library's res/ for aapt 0.2 (Android 10): leaves out folders for API levels past 29,
    expands @macro/ references and drops the macros, lets layouts name ids before they are defined,
    writes <id name=x/> as <item type="id">, and drops formats given to android: attributes."""
    macros = {}
    for d, _, files in os.walk(res):
        for f in files:
            if f.endswith('.xml') and os.path.basename(d).startswith('values'):
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(d, f), encoding='utf-8').read()):
                    macros[m.group(1)] = m.group(2)
    dest = os.path.join(out, name)
    shutil.rmtree(dest, ignore_errors=True)
    for d, _, files in os.walk(res):
        version = re.search(r'-v(\d+)', os.path.basename(d))
        if version and int(version.group(1)) > 29:
            continue
        for f in files:
            src = os.path.join(d, f)
            dst = os.path.join(dest, os.path.relpath(src, res))
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            if not f.endswith('.xml'):
                shutil.copy(src, dst)
                continue
            text = open(src, encoding='utf-8').read()
            text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)
            text = newer_attr(text)
            if not os.path.basename(d).startswith('values'):
                text = text.replace('"@id/', '"@+id/')
            if os.path.basename(d).startswith('values'):
                text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
                text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
                text = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', text)
            open(dst, 'w', encoding='utf-8').write(text)
    return dest


def aliases(gen):
    """Gives each styleable index of an attribute that newer_attr() made local its android_ name too."""
    known = framework_attrs()
    for d, _, files in os.walk(gen):
        for f in files:
            path = os.path.join(d, f)
            text = open(path, encoding='utf-8').read()
            text = re.sub(r'(public static (?:final )?int (\w+?)_(\w+)\s*=\s*(\d+);)',
                          lambda m: m.group(1) if m.group(3) in known or not m.group(3)[:1].islower() or '_' in m.group(3)
                          else m.group(1) + ' public static final int %s_android_%s=%s;' % (m.group(2), m.group(3), m.group(4)), text)
            open(path, 'w', encoding='utf-8').write(text)


def resources(root, target, aars):
    main = os.path.join(root, 'src/main')
    packages = library_packages(aars)
    extra = set(packages)
    listed = os.path.join(root, 'build/r-packages.txt')
    for line in open(listed, encoding='utf-8'):
        line = line.strip()
        if line and not line.startswith('#'):
            extra.add(line)
    extra.discard('com.sj.heartlandx')
    gen = os.path.join(target, 'generated-sources/r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(main, 'AndroidManifest.xml'), '-I', FRAMEWORK, '-J', gen,
           '-F', os.path.join(target, 'resources.ap_'), '-S', os.path.join(main, 'res'),
           '--extra-packages', ':'.join(sorted(extra))]
    for pkg, d in sorted(packages.items()):
        res = os.path.join(d, 'res')
        if os.path.isdir(res) and os.listdir(res):
            cmd += ['-S', filtered_res(os.path.basename(d), res, os.path.join(target, 'lib-res'))]
    assets = os.path.join(main, 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    subprocess.run(cmd, check=True)
    aliases(gen)
    conf = os.path.join(target, 'generated-test-resources/com/android/tools')
    os.makedirs(conf, exist_ok=True)
    with open(os.path.join(conf, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % os.path.join(main, 'AndroidManifest.xml'))
        f.write('android_resource_apk=%s\n' % os.path.join(target, 'resources.ap_'))
        f.write('android_custom_package=com.sj.heartlandx\n')


if __name__ == '__main__':
    if sys.argv[1] == 'libs':
        unpack_libs(*sys.argv[2:5])
    else:
        root, target, aars = sys.argv[2:5]
        mirror_sources(root, target)
        resources(root, target, aars)
