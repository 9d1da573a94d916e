#!/usr/bin/env python3
"""Android part of the Maven build (generate-sources), run from the project root.

1. Unpacks the AARs that maven-dependency-plugin copied to target/aars/{main,test}; their classes go to
   target/classes (test-only ones to target/test-classes).
2. Pins the ids that the hand-written R.java files give, through a public.xml made from them.
3. Links src/main/res, the AARs' res and the manifest with Debian's aapt into target/app.ap_, writes
   com.work.debugplugin.R, com.velvidex.base.R and one R.java per AAR package into target/generated-sources/r.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
T = 'target'
GEN = f'{T}/generated-sources/r'


def ensure_tools():
    if shutil.which('aapt') and os.path.exists(FRAMEWORK):
        return
    sudo = [] if os.geteuid() == 0 else ['sudo']
    cmd = sudo + ['apt-get', 'install', '-y', 'aapt', 'android-framework-res']
    if subprocess.call(cmd) != 0:
        subprocess.check_call(sudo + ['apt-get', 'update'])
        subprocess.check_call(cmd)


def unpack_jars(aar, dest):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
                with zipfile.ZipFile(z.open(name)) as jar:
                    for entry in jar.namelist():
                        if entry.endswith('/') or entry.endswith('module-info.class') or \
                                re.match(r'META-INF/.*\.(SF|RSA|DSA|EC)$', entry):
                            continue
                        path = os.path.join(dest, entry)
                        os.makedirs(os.path.dirname(path), exist_ok=True)
                        with open(path, 'wb') as out:
                            out.write(jar.read(entry))


def unpack_res(aar):
    """The AAR's res/, R.txt and package, with the values files rewritten so that aapt v1 takes them."""
    out = f'{T}/aars/x/{os.path.basename(aar)[:-4]}'
    shutil.rmtree(out, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        z.extractall(out, [n for n in z.namelist() if n.startswith('res/') or n in ('R.txt', 'AndroidManifest.xml')])
    for values in glob.glob(f'{out}/res/values*/*.xml'):
        text = open(values, encoding='utf-8').read()
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'(<declare-styleable.*?</declare-styleable>)',
                      lambda m: re.sub(r'<attr (?=[^>]*name="android:)([^>]*?)\s*format="[^"]*"', r'<attr \1', m.group(1)),
                      text, flags=re.S)
        open(values, 'w', encoding='utf-8').write(text)
    manifest = open(f'{out}/AndroidManifest.xml', encoding='utf-8').read()
    package = re.search(r'package="([^"]+)"', manifest).group(1)
    res = f'{out}/res' if os.path.isdir(f'{out}/res') else None
    rtxt = f'{out}/R.txt' if os.path.exists(f'{out}/R.txt') else None
    return res, rtxt, package


def pinned_ids():
    ids = {}
    for path in glob.glob('src/main/java/**/R.java', recursive=True):
        kind = None
        for line in open(path, encoding='utf-8'):
            m = re.search(r'class (\w+)', line)
            if m and m.group(1) != 'R':
                kind = m.group(1)
            m = re.search(r'int (\w+)\s*=\s*(\d+)', line)
            if m:
                ids[(kind, m.group(1))] = int(m.group(2))
    return ids


def defined_resources(res):
    found = set()
    for path in glob.glob(f'{res}/*/*'):
        kind = os.path.basename(os.path.dirname(path)).split('-')[0]
        text = open(path, encoding='utf-8', errors='replace').read() if path.endswith('.xml') else ''
        if kind == 'values':
            for tag, name in re.findall(r'<(\w+(?:-array)?)\s+name="([^"]+)"', text):
                found.add(({'item': None, 'string-array': 'array', 'integer-array': 'array'}.get(tag, tag), name))
            for kind2, name in re.findall(r'<item\s+type="(\w+)"\s+name="([^"]+)"', text):
                found.add((kind2, name))
        else:
            found.add((kind, os.path.splitext(os.path.basename(path))[0].split('.')[0]))
        found.update(('id', name) for name in re.findall(r'@\+id/(\w+)', text))
    return found


def write_public(res):
    pins = pinned_ids()
    defined = defined_resources(res)
    lines = []
    for (kind, name), value in sorted(pins.items(), key=lambda kv: kv[1]):
        real = name.replace('_', '.') if kind == 'style' and (kind, name) not in defined else name
        if (kind, real) in defined:
            if kind == 'id':
                lines.append(f'    <item type="id" name="{real}"/>')
            lines.append(f'    <public type="{kind}" name="{real}" id="0x{value:08x}"/>')
    with open(f'{res}/values/public.xml', 'w', encoding='utf-8') as out:
        out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + '\n'.join(lines) + '\n</resources>\n')


def write_r(package, symbols):
    path = f'{GEN}/{package.replace(".", "/")}/R.java'
    os.makedirs(os.path.dirname(path), exist_ok=True)
    by_kind = {}
    for kind, name, decl in symbols:
        by_kind.setdefault(kind, []).append(decl)
    with open(path, 'w', encoding='utf-8') as out:
        out.write(f'package {package};\n\npublic final class R {{\n')
        for kind in sorted(by_kind):
            out.write(f'  public static final class {kind} {{\n' + ''.join(by_kind[kind]) + '  }\n')
        out.write('}\n')


def main():
    ensure_tools()
    main_aars = sorted(glob.glob(f'{T}/aars/main/*.aar'))
    main_names = {os.path.basename(a) for a in main_aars}
    test_aars = [a for a in sorted(glob.glob(f'{T}/aars/test/*.aar')) if os.path.basename(a) not in main_names]
    for aar in main_aars:
        unpack_jars(aar, f'{T}/classes')
    for aar in test_aars:
        unpack_jars(aar, f'{T}/test-classes')

    res_main = f'{T}/res-main'
    shutil.rmtree(res_main, ignore_errors=True)
    shutil.copytree('src/main/res', res_main)
    write_public(res_main)

    libs = [unpack_res(aar) for aar in main_aars]
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', 'src/main/AndroidManifest.xml', '-S', res_main]
    for res, _, _ in libs:
        if res:
            cmd += ['-S', res]
    if os.path.isdir('src/main/assets'):
        cmd += ['-A', 'src/main/assets']
    cmd += ['-I', FRAMEWORK, '-F', f'{T}/app.ap_', '-J', GEN, '--custom-package', 'com.work.debugplugin', '--extra-packages', 'com.velvidex.base',
            '--output-text-symbols', T]
    subprocess.check_call(cmd)

    table = {}
    for line in open(f'{T}/R.txt', encoding='utf-8'):
        parts = line.split(' ', 3)
        table[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    packages = {}
    for _, rtxt, package in libs:
        if rtxt:
            for line in open(rtxt, encoding='utf-8'):
                parts = line.split(' ', 3)
                if len(parts) == 4 and (parts[1], parts[2]) in table:
                    packages.setdefault(package, set()).add((parts[1], parts[2]))
    for package, names in packages.items():
        symbols = []
        for kind, name in sorted(names):
            jtype, value = table[(kind, name)]
            symbols.append((kind, name, f'    public static {jtype} {name} = {value};\n'))
        write_r(package, symbols)


if __name__ == '__main__':
    sys.exit(main())
