#!/usr/bin/env python3
"""Unpacks the classes of each AAR (classes.jar and libs/*.jar) into a class folder.

Usage: unpack_aars.py AAR_DIR CLASSES_DIR [AAR_DIR CLASSES_DIR ...]
An AAR is unpacked again only when it is newer than its stamp file.
"""
import io, os, sys, zipfile


def unpack(aar_dir, out_dir):
    if not os.path.isdir(aar_dir):
        return
    stamps = os.path.join(out_dir, ".aar-stamps")
    os.makedirs(stamps, exist_ok=True)
    for name in sorted(os.listdir(aar_dir)):
        if not name.endswith(".aar"):
            continue
        aar = os.path.join(aar_dir, name)
        stamp = os.path.join(stamps, name)
        if os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(aar):
            continue
        with zipfile.ZipFile(aar) as z:
            for entry in z.namelist():
                if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                    with zipfile.ZipFile(io.BytesIO(z.read(entry))) as jar:
                        for member in jar.infolist():
                            if member.is_dir() or member.filename.startswith("META-INF/") and member.filename.endswith((".SF", ".RSA", ".DSA")):
                                continue
                            jar.extract(member, out_dir)
        open(stamp, "w").close()


if __name__ == "__main__":
    args = sys.argv[1:]
    for i in range(0, len(args) - 1, 2):
        unpack(args[i], args[i + 1])
