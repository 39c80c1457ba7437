#!/usr/bin/env python3
"""Mirrors the source tree into the folder the compilers read, less the files on the exclusion list.

Usage: include_sources.py SOURCE_DIR EXCLUDED_LIST OUT_DIR
The list holds one path a line, relative to SOURCE_DIR; blank lines and lines starting with # are skipped.
Files are copied only when changed, and files no longer included are removed, so incremental builds stay right.
"""
import filecmp, os, shutil, sys

src, listing, out = sys.argv[1:4]
excluded = set()
with open(listing) as f:
    for line in f:
        line = line.strip()
        if line and not line.startswith("#"):
            excluded.add(line)
missing = [p for p in excluded if not os.path.exists(os.path.join(src, p))]
if missing:
    sys.exit("excluded.txt names files that do not exist: " + ", ".join(sorted(missing)[:10]))
wanted = set()
for root, _, files in os.walk(src):
    for name in files:
        rel = os.path.relpath(os.path.join(root, name), src)
        if rel in excluded or not name.endswith((".kt", ".java")):
            continue
        wanted.add(rel)
        target = os.path.join(out, rel)
        if not os.path.exists(target) or not filecmp.cmp(os.path.join(src, rel), target, shallow=False):
            os.makedirs(os.path.dirname(target), exist_ok=True)
            shutil.copy2(os.path.join(src, rel), target)
for root, _, files in os.walk(out):
    for name in files:
        rel = os.path.relpath(os.path.join(root, name), out)
        if rel not in wanted:
            os.remove(os.path.join(root, name))
