#!/usr/bin/env python3
"""Lists every Pkg.R.type.name that src/main/java references (imports, `import x.R as A` aliases,
fully-qualified uses, bare R in the file's own package). With --check DIR..., also says which of
them no R.java under DIR (generated or committed) defines."""
import os, re, sys

TYPES = ('anim animator array attr bool color dimen drawable font fraction id integer interpolator '
         'layout menu mipmap navigation plurals raw string style styleable transition xml').split()
TYPE_RE = '|'.join(TYPES)

def refs(src):
    out = {}  # (pkg, type, name) -> first file
    for root, _, files in os.walk(src):
        for fn in files:
            if not fn.endswith(('.kt', '.java')) or fn == 'R.java':
                continue
            path = os.path.join(root, fn)
            text = open(path, encoding='utf-8', errors='replace').read()
            text = re.sub(r'/\*.*?\*/', '', text, flags=re.S)
            text = '\n'.join(l for l in text.split('\n') if not l.lstrip().startswith('//'))
            m = re.search(r'^\s*package\s+([\w.]+)', text, re.M)
            pkg = m.group(1) if m else ''
            alias = {'R': pkg}
            for m in re.finditer(r'^\s*import\s+([\w.]+)\.R(?:\s+as\s+(\w+))?\s*;?\s*$', text, re.M):
                alias[m.group(2) or 'R'] = m.group(1)
            for m in re.finditer(r'(?<![\w.])([a-z]\w*(?:\.\w+)*?)\.R\.(%s)\.(\w+)' % TYPE_RE, text):
                if m.group(1) != 'android':
                    out.setdefault((m.group(1), m.group(2), m.group(3)), path)
            for a, p in alias.items():
                for m in re.finditer(r'(?<![\w.])%s\.(%s)\.(\w+)' % (a, TYPE_RE), text):
                    out.setdefault((p, m.group(1), m.group(2)), path)
    return out

def defined(dirs):
    have = set()
    for d in dirs:
        for root, _, files in os.walk(d):
            if 'R.java' not in files:
                continue
            text = open(os.path.join(root, 'R.java'), encoding='utf-8').read()
            pkg = re.search(r'^\s*package\s+([\w.]+)', text, re.M).group(1)
            typ = None
            for line in text.split('\n'):
                m = re.search(r'class (\w+)\s*\{', line)
                if m and m.group(1) != 'R':
                    typ = m.group(1)
                m = re.search(r'static (?:final )?int(?:\[\])? (\w+)\s*=', line)
                if m and typ:
                    have.add((pkg, typ, m.group(1)))
    return have

if __name__ == '__main__':
    src = sys.argv[1] if len(sys.argv) > 1 and sys.argv[1] != '--check' else 'src/main/java'
    r = refs(src)
    if '--check' in sys.argv:
        have = defined(sys.argv[sys.argv.index('--check') + 1:])
        miss = sorted(k for k in r if k not in have)
        for k in miss:
            print('%s.R.%s.%s  (%s)' % (k + (r[k],)))
        print('%d references, %d unresolved' % (len(r), len(miss)), file=sys.stderr)
        sys.exit(1 if miss else 0)
    for k in sorted(r):
        print('%s.R.%s.%s' % k)
