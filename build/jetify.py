#!/usr/bin/env python3
"""Jetifies class files in place, as Android's build does with enableJetifier: the support-library names that
ARouter 1.5.2 refers to become their AndroidX names (class-file constant pool strings). Usage: jetify.py DIR..."""
import os
import struct
import sys

MAP = {
    b"android/support/v4/app/Fragment": b"androidx/fragment/app/Fragment",
    b"android/support/v4/app/ActivityCompat": b"androidx/core/app/ActivityCompat",
    b"android/support/v4/app/ActivityOptionsCompat": b"androidx/core/app/ActivityOptionsCompat",
    b"android/support/annotation/": b"androidx/annotation/",
}


def rename(text):
    for old, new in MAP.items():
        text = text.replace(old, new)
    return text


def jetify(path):
    data = open(path, "rb").read()
    if data[:4] != b"\xca\xfe\xba\xbe" or b"android/support/" not in data:
        return False
    count = struct.unpack(">H", data[8:10])[0]
    out = bytearray(data[:10])
    pos, index = 10, 1
    while index < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack(">H", data[pos + 1:pos + 3])[0]
            text = rename(data[pos + 3:pos + 3 + length])
            out += bytes([1]) + struct.pack(">H", len(text)) + text
            pos += 3 + length
        else:
            size = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 16: 2, 19: 2, 20: 2, 9: 4, 10: 4, 11: 4, 12: 4, 17: 4, 18: 4, 15: 3}[tag]
            out += data[pos:pos + 1 + size]
            pos += 1 + size
            if tag in (5, 6):
                index += 1
        index += 1
    out += data[pos:]
    open(path, "wb").write(bytes(out))
    return True


if __name__ == "__main__":
    changed = 0
    for root in sys.argv[1:]:
        for folder, _, files in os.walk(root):
            for name in files:
                if name.endswith(".class") and jetify(os.path.join(folder, name)):
                    changed += 1
    print("jetify: %d class files" % changed)
