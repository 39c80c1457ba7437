#!/usr/bin/env python3
"""Resource step of the Maven build (generate-sources).

usage: resources.py AAR_DIR RES_DIR MANIFEST OUT_DIR TEST_CONFIG_DIR [--java SRC_DIR]

Unpacks the res/, R.txt and package of every AAR in AAR_DIR, rewrites the library resources for
Debian's aapt (v1), links them with the app's RES_DIR (app wins) against the API 29 framework-res.apk
and writes, under OUT_DIR:
  resources.ap_   the linked resource package (for Robolectric)
  R.txt           symbols of the merged table
  r-src/          R.java of the manifest package, of every app package the code names as x.R without a
                  committed R.java (same ids), and of every library package (names from the library's
                  R.txt, values from the merged table)
and TEST_CONFIG_DIR/com/android/tools/test_config.properties. Does nothing when no input changed.
"""
import argparse, hashlib, os, re, shutil, struct, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MAX_API = 29
ANDROID_NS = 'http://schemas.android.com/apk/res/android'
NAMESPACES = {'android': ANDROID_NS, 'app': 'http://schemas.android.com/apk/res-auto',
              'aapt': 'http://schemas.android.com/aapt', 'tools': 'http://schemas.android.com/tools'}
for _p, _u in NAMESPACES.items():
    ET.register_namespace(_p, _u)


def die(msg):
    print('resources.py: error: ' + msg, file=sys.stderr)
    sys.exit(1)


def files_under(d):
    for root, _, names in os.walk(d):
        for n in names:
            yield os.path.join(root, n)


# ---------------------------------------------------------------- up-to-date check
def input_state(args):
    paths = [os.path.abspath(__file__), args.manifest]
    paths += [p for p in files_under(args.aars) if p.endswith('.aar')]
    paths += list(files_under(args.res))
    paths += list(files_under(os.path.join(os.path.dirname(args.manifest), 'assets')))
    paths += [p for p in files_under(args.java) if p.endswith(('.kt', '.java'))]
    h = hashlib.sha1('\n'.join(sorted(paths)).encode()).hexdigest()
    newest = max(os.path.getmtime(p) for p in paths)
    return h, newest


# ---------------------------------------------------------------- app packages that need an R
def app_r_packages(java):
    """Packages the code names as x.R (import, alias, fully qualified, bare R in own package)
    that have no committed R.java."""
    committed, named = set(), set()
    for p in files_under(java):
        if not p.endswith(('.kt', '.java')):
            continue
        text = open(p, encoding='utf-8', errors='replace').read()
        m = re.search(r'^\s*package\s+([\w.]+)', text, re.M)
        pkg = m.group(1) if m else ''
        if os.path.basename(p) == 'R.java':
            committed.add(pkg)
        else:
            imported = False
            for m in re.finditer(r'^\s*import\s+([\w.]+)\.R(?:\s+as\s+\w+)?\s*;?\s*$', text, re.M):
                named.add(m.group(1))
                imported = imported or ' as ' not in m.group(0)
            if not imported and re.search(r'(?<![\w.])R\.[a-z]+\.\w', text):
                named.add(pkg)
        for m in re.finditer(r'(?<![\w.])([a-z]\w*(?:\.\w+)+?)\.R\.[a-z]+\.\w', text):
            named.add(m.group(1))
    return committed, named - committed - {'android'}


# ---------------------------------------------------------------- library unpacking and rewrites
def framework_names(out):
    cache = os.path.join(out, 'framework-names.txt')
    if not os.path.exists(cache):
        dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True)
        names = sorted(set(re.findall(r'spec resource 0x\w+ android:(\w+/[\w.]+)', dump.stdout)))
        if not names:
            die('cannot read %s with aapt dump' % FRAMEWORK)
        open(cache, 'w').write('\n'.join(names))
    return set(open(cache).read().split())


def folder_api(folder):
    m = re.search(r'-v(\d+)$', folder)
    return int(m.group(1)) if m else 0


def rewrite_values(text, fw, macros):
    text = re.sub(r'<id\b[^>]*?\bname="([^"]+)"[^>]*?(/>|>\s*</id>)', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<macro\b[^>]*>.*?</macro>', '', text, flags=re.S)
    text = re.sub(r'<dimen\b[^>]*?\bname="([^"]+)"[^>]*>([^<]*%)</dimen>',
                  r'<item type="dimen" name="\1" format="fraction">\2</item>', text)
    # framework attributes API 29 lacks: style items and styleable entries
    text = re.sub(r'\s*<item\b[^>]*?\bname="android:(\w+)"[^>]*>[^<]*</item>',
                  lambda m: m.group(0) if 'attr/' + m.group(1) in fw else '', text)

    def styleable(m):
        seen, parts = set(), []
        for a in re.finditer(r'<attr\b([^>]*?)(/>|>.*?</attr>)', m.group(2), re.S):
            name = re.search(r'\bname="([^"]+)"', a.group(1)).group(1)
            if name in seen:
                continue
            seen.add(name)
            if name.startswith('android:'):
                if 'attr/' + name[8:] not in fw:
                    continue
                parts.append('<attr name="%s"/>' % name)
            else:
                parts.append(a.group(0))
        return m.group(1) + '\n    ' + '\n    '.join(parts) + '\n</declare-styleable>'
    text = re.sub(r'(<declare-styleable[^>]*>)(.*?)</declare-styleable>', styleable, text, flags=re.S)
    return text


def extract_inline(path, data):
    """aapt2's <aapt:attr> inline resources, written as files of their own (aapt v1 lacks them)."""
    root = ET.fromstring(data)
    base = os.path.splitext(os.path.basename(path))[0]
    folder = os.path.dirname(path)
    rtype = os.path.basename(folder).split('-')[0]
    tag = '{%s}attr' % NAMESPACES['aapt']
    count = 0
    for parent in list(root.iter()):
        for child in list(parent):
            if child.tag != tag:
                continue
            prefix, _, local = child.get('name').partition(':')
            key = '{%s}%s' % (NAMESPACES.get(prefix, prefix), local) if local else prefix
            inner = [c for c in child if isinstance(c.tag, str)][0]
            name = '%s__%d' % (base, count)
            count += 1
            open(os.path.join(folder, name + '.xml'), 'wb').write(ET.tostring(inner))
            parent.remove(child)
            parent.set(key, '@%s/%s' % (rtype, name))
    return ET.tostring(root)


def unpack_aars(aar_dir, work, fw):
    libs = []
    macros = {}
    for fn in sorted(os.listdir(aar_dir)):
        if not fn.endswith('.aar'):
            continue
        with zipfile.ZipFile(os.path.join(aar_dir, fn)) as z:
            names = z.namelist()
            if 'AndroidManifest.xml' not in names:
                continue
            pkg = re.search(rb'package="([^"]+)"', z.read('AndroidManifest.xml'))
            rtxt = z.read('R.txt').decode() if 'R.txt' in names else ''
            if not pkg:
                continue
            res = os.path.join(work, fn[:-4])
            shutil.rmtree(res, ignore_errors=True)
            files = {}
            for n in names:
                if n.startswith('res/') and not n.endswith('/'):
                    folder = n.split('/')[1]
                    if folder_api(folder) > MAX_API:
                        continue
                    files[n[4:]] = z.read(n)
            for n, data in files.items():
                if n.startswith('values') and n.endswith('.xml'):
                    for m in re.finditer(rb'<macro\b[^>]*?\bname="([^"]+)"[^>]*>(.*?)</macro>', data, re.S):
                        macros[m.group(1).decode()] = m.group(2).decode().strip()
            libs.append({'aar': fn, 'package': pkg.group(1).decode(), 'rtxt': rtxt, 'res': res, 'files': files})
    for lib in libs:
        for n, data in lib['files'].items():
            path = os.path.join(lib['res'], n)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            if n.endswith('.xml'):
                text = data.decode('utf-8')
                for _ in range(5):  # macros may name macros
                    text = re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)), text)
                if n.startswith('values'):
                    text = rewrite_values(text, fw, macros)
                else:
                    text = re.sub(r'(["\s>])@id/', r'\1@+id/', text)
                    text = re.sub(r'\s+android:(\w+)="[^"]*"',
                                  lambda m: m.group(0) if 'attr/' + m.group(1) in fw else '', text)
                    if 'aapt:attr' in text:
                        text = extract_inline(path, text.encode()).decode()
                data = text.encode('utf-8')
            open(path, 'wb').write(data)
        del lib['files']
    # a library's R.txt lists its dependencies' symbols too: the biggest is the most dependent one
    libs.sort(key=lambda l: -len(l['rtxt']))
    return libs


# ---------------------------------------------------------------- type ids 0x7f01 <-> 0x7f04
# The committed R.java files give anim type 0x01 and attr type 0x04; aapt v1 insists that attr is
# type 0x01 ("First type is not attr!"). So aapt links with the two swapped (public.xml is copied
# with swapped ids) and the outputs are swapped back: R.txt, resources.arsc and the compiled XML.
# App attrs all move together, so every sorted attr list stays sorted.
SWAP = {1: 4, 4: 1}
REF_TYPES = (0x01, 0x02, 0x07, 0x08)  # reference, attribute, dynamic reference, dynamic attribute


def swap_id(i):
    if i >> 24 == 0x7f and (i >> 16) & 0xff in SWAP:
        return (i & 0xff00ffff) | (SWAP[(i >> 16) & 0xff] << 16)
    return i


def swap_value(buf, off):  # Res_value: size u16, res0 u8, dataType u8, data u32
    if buf[off + 3] in REF_TYPES:
        struct.pack_into('<I', buf, off + 4, swap_id(struct.unpack_from('<I', buf, off + 4)[0]))


def swap_xml(data):
    buf = bytearray(data)
    pos = struct.unpack_from('<H', buf, 2)[0]
    while pos < len(buf):
        ctype, hsize, csize = struct.unpack_from('<HHI', buf, pos)
        if ctype == 0x0180:  # resource map
            for o in range(pos + hsize, pos + csize, 4):
                struct.pack_into('<I', buf, o, swap_id(struct.unpack_from('<I', buf, o)[0]))
        elif ctype == 0x0102:  # start element: ns, name, attrStart u16, attrSize u16, attrCount u16
            ext = pos + hsize
            astart, asize, acount = struct.unpack_from('<HHH', buf, ext + 8)
            for a in range(acount):
                swap_value(buf, ext + astart + a * asize + 12)
        elif ctype == 0x0104:  # CDATA
            swap_value(buf, pos + hsize + 4)
        pos += csize
    return bytes(buf)


def swap_arsc(data):
    buf = bytearray(data)
    pos = struct.unpack_from('<H', buf, 2)[0]
    while pos < len(buf):
        ctype, hsize, csize = struct.unpack_from('<HHI', buf, pos)
        if ctype == 0x0200 and struct.unpack_from('<I', buf, pos + 8)[0] == 0x7f:  # package
            sp = pos + struct.unpack_from('<I', buf, pos + 268)[0]  # type names: swap 1st and 4th
            o0 = sp + struct.unpack_from('<H', buf, sp + 2)[0]
            a, b = struct.unpack_from('<I', buf, o0)[0], struct.unpack_from('<I', buf, o0 + 12)[0]
            struct.pack_into('<I', buf, o0, b)
            struct.pack_into('<I', buf, o0 + 12, a)
            p = pos + hsize
            while p < pos + csize:
                t, th, tsize = struct.unpack_from('<HHI', buf, p)
                if t in (0x0201, 0x0202) and buf[p + 8] in SWAP:  # type, type spec
                    buf[p + 8] = SWAP[buf[p + 8]]
                if t == 0x0201:
                    count, start = struct.unpack_from('<II', buf, p + 12)
                    for i in range(count):
                        off = struct.unpack_from('<I', buf, p + th + 4 * i)[0]
                        if off == 0xffffffff:
                            continue
                        e = p + start + off
                        esize, eflags = struct.unpack_from('<HH', buf, e)
                        if eflags & 1:  # bag: parent, count, then (name, Res_value) pairs
                            parent, n = struct.unpack_from('<II', buf, e + 8)
                            struct.pack_into('<I', buf, e + 8, swap_id(parent))
                            m = e + esize
                            for _ in range(n):
                                struct.pack_into('<I', buf, m, swap_id(struct.unpack_from('<I', buf, m)[0]))
                                swap_value(buf, m + 4)
                                m += 12
                        else:
                            swap_value(buf, e + esize)
                p += tsize
        pos += csize
    return bytes(buf)


def swap_package(ap_file):
    tmp = ap_file + '.tmp'
    with zipfile.ZipFile(ap_file) as zin, zipfile.ZipFile(tmp, 'w') as zout:
        for info in zin.infolist():
            data = zin.read(info)
            if info.filename == 'resources.arsc':
                data = swap_arsc(data)
            elif info.filename.endswith('.xml') and data[:2] == b'\x03\x00':
                data = swap_xml(data)
            zout.writestr(info, data)
    os.replace(tmp, ap_file)


def swap_rtxt(text):
    return re.sub(r'0x7f0[14][0-9a-f]{4}', lambda m: '0x%08x' % swap_id(int(m.group(0), 16)), text)


# ---------------------------------------------------------------- R classes
def parse_rtxt(text):
    """-> ordered list of (kind, type, name, value) ; value is int or list of ints."""
    out = []
    for line in text.splitlines():
        m = re.match(r'(int\[\]|int) (\w+) (\w+) (.*)$', line.strip())
        if not m:
            continue
        v = m.group(4).strip()
        if m.group(1) == 'int[]':
            v = [int(x, 0) for x in re.findall(r'0x[0-9a-fA-F]+|\d+', v)]
        else:
            v = int(v, 0)
        out.append((m.group(1), m.group(2), m.group(3), v))
    return out


def library_r(lib, merged):
    syms = parse_rtxt(lib['rtxt'])
    missing, classes = [], {}
    for idx, (k, t, n, v) in enumerate(syms):
        body = classes.setdefault(t, [])
        if t != 'styleable':
            val = merged.get((t, n))
            if val is None:
                missing.append('%s/%s' % (t, n))
                val = 0
            body.append('public static int %s = 0x%08x;' % (n, val))
        elif k == 'int[]':
            # the index fields follow the array in R.txt and name its attrs; framework ids are kept,
            # the library's own attrs take the merged table's ids; sorted as aapt sorts them
            fields = []
            for kk, tt, nn, vv in syms[idx + 1:]:
                if tt != 'styleable' or kk != 'int':
                    break
                fields.append((nn, vv))
            ids = list(v)
            for nn, vv in fields:
                if vv < len(ids) and (ids[vv] == 0 or ids[vv] >> 24 == 0x7f):
                    ids[vv] = merged.get(('attr', nn[len(n) + 1:]))
            present = sorted(set(i for i in ids if i is not None), key=lambda x: x & 0xffffffff)
            if len(present) < len(ids):
                missing.append('styleable/%s' % n)
            body.append('public static int[] %s = { %s };' % (n, ', '.join('0x%08x' % i for i in present)))
            for nn, vv in fields:
                i = ids[vv] if vv < len(ids) else None
                body.append('public static int %s = %d;' % (nn, present.index(i) if i is not None else 0))
    out = ['/* Written by build/resources.py from the R.txt of %s. */' % lib['aar'],
           'package %s;' % lib['package'], '', 'public final class R {', '    private R() {}']
    for t, body in classes.items():
        out.append('    public static final class %s {' % t)
        out.append('        private %s() {}' % t)
        out.extend('        ' + b for b in body)
        out.append('    }')
    out.append('}')
    return '\n'.join(out) + '\n', missing


def app_r(pkg, rtxt):
    classes = {}
    for k, t, n, v in parse_rtxt(rtxt):
        if k == 'int[]':
            classes.setdefault(t, []).append('public static int[] %s = { %s };' % (n, ', '.join('0x%08x' % i for i in v)))
        else:
            classes.setdefault(t, []).append('public static int %s = 0x%08x;' % (n, v) if t != 'styleable'
                                             else 'public static int %s = %d;' % (n, v))
    out = ['/* Written by build/resources.py from the merged R.txt. */', 'package %s;' % pkg, '',
           'public final class R {', '    private R() {}']
    for t, body in classes.items():
        out += ['    public static final class %s {' % t, '        private %s() {}' % t]
        out += ['        ' + b for b in body] + ['    }']
    return '\n'.join(out + ['}']) + '\n'


def write_java(root, pkg, text):
    d = os.path.join(root, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, 'R.java'), 'w').write(text)


# ---------------------------------------------------------------- main
def main():
    ap = argparse.ArgumentParser(description=__doc__.split('\n')[0])
    ap.add_argument('aars'), ap.add_argument('res'), ap.add_argument('manifest')
    ap.add_argument('out'), ap.add_argument('test_config')
    ap.add_argument('--java', help='app sources (default: src/main/java next to the manifest)')
    args = ap.parse_args()
    args.manifest = os.path.abspath(args.manifest)
    args.java = args.java or os.path.join(os.path.dirname(args.manifest), 'java')
    for k in ('aars', 'res', 'out', 'test_config', 'java'):
        setattr(args, k, os.path.abspath(getattr(args, k)))
    for p in (args.aars, args.res, args.java):
        if not os.path.isdir(p):
            die('no such folder: ' + p)
    if not os.path.isfile(args.manifest):
        die('no manifest: ' + args.manifest)
    if not shutil.which('aapt') or not os.path.isfile(FRAMEWORK):
        die('needs Debian\'s aapt and %s: apt-get install aapt android-framework-res' % FRAMEWORK)

    stamp = os.path.join(args.out, '.stamp')
    state, newest = input_state(args)
    if os.path.exists(stamp) and open(stamp).read() == state and os.path.getmtime(stamp) > newest:
        print('resources.py: resources up to date')
        return
    os.makedirs(args.out, exist_ok=True)
    fw = framework_names(args.out)
    libs = unpack_aars(args.aars, os.path.join(args.out, 'aar-res'), fw)
    manifest_pkg = re.search(r'package="([^"]+)"', open(args.manifest).read()).group(1)
    committed, named = app_r_packages(args.java)
    lib_pkgs = set(l['package'] for l in libs)
    extra = sorted(p for p in named if p not in lib_pkgs and p != manifest_pkg
                   and not p.startswith(('androidx.', 'com.google.android.')))

    rsrc = os.path.join(args.out, 'r-src')
    shutil.rmtree(rsrc, ignore_errors=True)
    os.makedirs(rsrc)
    ap_file = os.path.join(args.out, 'resources.ap_')
    app_res = os.path.join(args.out, 'app-res')
    shutil.rmtree(app_res, ignore_errors=True)
    shutil.copytree(args.res, app_res)
    for p in files_under(app_res):
        if os.path.basename(p) == 'public.xml':
            text = open(p, encoding='utf-8').read()
            open(p, 'w', encoding='utf-8').write(re.sub(r'id="(0x7f0[14][0-9a-fA-F]{4})"', lambda m:
                                                         'id="0x%08x"' % swap_id(int(m.group(1), 16)), text))
    cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--non-constant-id', '--no-version-vectors',
           '-M', args.manifest, '-I', FRAMEWORK, '-S', app_res]
    assets = os.path.join(os.path.dirname(args.manifest), 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    for lib in libs:
        if os.path.isdir(lib['res']):
            cmd += ['-S', lib['res']]
    aapt_r = os.path.join(args.out, 'aapt-r')  # aapt's own R.java (3 MB of comments): not used
    cmd += ['-J', aapt_r, '--output-text-symbols', args.out, '-F', ap_file]
    os.makedirs(aapt_r, exist_ok=True)
    print('resources.py: aapt package (%d libraries, extra R packages: %s)' % (len(libs), ' '.join(extra)))
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stderr[-20000:])
        die('aapt package failed (exit %d); command: %s' % (r.returncode, ' '.join(cmd)))

    swap_package(ap_file)
    rtxt = swap_rtxt(open(os.path.join(args.out, 'R.txt')).read())
    open(os.path.join(args.out, 'R.txt'), 'w').write(rtxt)
    merged = {(t, n): v for k, t, n, v in parse_rtxt(rtxt) if k == 'int'}
    for pkg in [manifest_pkg] + extra:
        write_java(rsrc, pkg, app_r(pkg, rtxt))
    app_pkgs = set(extra) | {manifest_pkg} | (committed - lib_pkgs)  # libraries' R replace committed copies
    done = {}
    for lib in libs:
        if lib['package'] in app_pkgs or lib['package'] in done or not lib['rtxt'].strip():
            continue  # the biggest R.txt of a package comes first
        text, missing = library_r(lib, merged)
        write_java(rsrc, lib['package'], text)
        done[lib['package']] = lib['aar']
        if missing:
            print('resources.py: %s: %d symbols not in the merged table (dropped for aapt v1): %s'
                  % (lib['aar'], len(missing), ' '.join(missing[:8]) + (' ...' if len(missing) > 8 else '')))

    cfg = os.path.join(args.test_config, 'com', 'android', 'tools')
    os.makedirs(cfg, exist_ok=True)
    open(os.path.join(cfg, 'test_config.properties'), 'w').write(
        'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
        % (args.manifest, ap_file, manifest_pkg))
    open(stamp, 'w').write(state)
    print('resources.py: wrote %s, R classes for %d app and %d library packages'
          % (ap_file, len(extra) + 1, len(done)))


if __name__ == '__main__':
    main()
