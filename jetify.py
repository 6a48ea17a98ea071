#!/usr/bin/env python3
"""Points the class files of a library built for the old Android support library at AndroidX, as Gradle's
jetifier would: rewrites the support class names in each class file's constant pool.
Usage: jetify.py DIR (rewrites every .class file below DIR in place)."""
import os, struct, sys
MAP = [(b'android/support/annotation/', b'androidx/annotation/'),
       (b'android/support/design/widget/AppBarLayout', b'com/google/android/material/appbar/AppBarLayout'),
       (b'android/support/design/widget/CoordinatorLayout', b'androidx/coordinatorlayout/widget/CoordinatorLayout'),
       (b'android/support/v4/widget/NestedScrollView', b'androidx/core/widget/NestedScrollView'),
       (b'android/support/v4/view/ViewPager', b'androidx/viewpager/widget/ViewPager'),
       (b'android/support/v4/view/', b'androidx/core/view/'),
       (b'android/support/v4/content/', b'androidx/core/content/'),
       (b'android/support/v4/app/', b'androidx/fragment/app/'),
       (b'android/support/v7/app/', b'androidx/appcompat/app/'),
       (b'android/support/v7/widget/RecyclerView', b'androidx/recyclerview/widget/RecyclerView')]
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
def rewrite(data):
    count = struct.unpack('>H', data[8:10])[0]
    out, i, n = [data[:10]], 10, 1
    while n < count:
        tag = data[i]
        if tag == 1:
            length = struct.unpack('>H', data[i + 1:i + 3])[0]
            text = data[i + 3:i + 3 + length]
            for old, new in MAP:
                text = text.replace(old, new)
            out.append(bytes([1]) + struct.pack('>H', len(text)) + text)
            i += 3 + length
        else:
            out.append(data[i:i + 1 + SIZES[tag]])
            i += 1 + SIZES[tag]
        n += 2 if tag in (5, 6) else 1
    out.append(data[i:])
    return b''.join(out)
for root, _, files in os.walk(sys.argv[1]):
    for name in files:
        if name.endswith('.class'):
            path = os.path.join(root, name)
            with open(path, 'rb') as f:
                data = f.read()
            with open(path, 'wb') as f:
                f.write(rewrite(data))
