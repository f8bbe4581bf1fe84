#!/usr/bin/env python3
"""Writes src/main/res/layout/<name>.xml for app/binding classes: the views each bind() looks up,
of the types it casts them to, under a root of the binding's root type. Usage: lines of 'layout_name Binding [OtherBindingOfTheSameLayout...]' on stdin."""
import re, sys, os
SRC = 'src/main/java/app/binding'
PLAIN = ('android.widget.', 'android.view.', 'android.webkit.')
SCROLL = {'ScrollView', 'HorizontalScrollView', 'androidx.core.widget.NestedScrollView'}

def imports(s):
    return {m.group(2): m.group(1) + m.group(2) for m in re.finditer(r'import ([\w.]+\.)(\w+);', s)}

def tag(t, imp):
    if '.' in t: full = t
    else: full = imp.get(t, 'app.binding.' + t if os.path.exists('%s/%s.java' % (SRC, t)) else 'android.widget.' + t)
    for p in PLAIN:
        if full.startswith(p): return full[len(p):]
    return full

def parse(b):
    s = open('%s/%s.java' % (SRC, b)).read()
    imp = imports(s)
    m = re.search(r'static \w+ bind\(\s*(?:@NonNull\s+)?(?:final\s+)?View (\w+)\)', s)
    p = m.group(1); body = re.sub(r'//[^\n]*|/\*.*?\*/', '', s[m.end():], flags=re.S)
    rf = re.search(r'getRoot\(\)\s*\{\s*return (?:this\.)?(\w+);', s).group(1)
    rt = re.search(r'(?:final|public|private)\s+([\w.]+)\s+%s;' % rf, s).group(1)
    if rt == 'View':
        c = re.search(r'\(([\w.]+)\)\s*%s\b' % p, body); rt = c.group(1) if c else 'FrameLayout'
    views = []; cur = None
    sts = re.split(r';', body)
    for n, st in enumerate(sts):
        a = re.search(r'\bid\s*=\s*(R\.id\.\w+|[\w.]+\.R\.id\.\w+)\s*$', st.strip())
        f = re.search(r'ViewBindings\.findChildViewById\(\s*\w+\s*,\s*([\w.]+)\s*\)', st)
        if a and not (f and f.start() < a.start()): cur = a.group(1); continue
        if not f: continue
        i = f.group(1); i = cur if i == 'id' else i
        if not i.startswith('R.id.'): continue   # ids of other R packages: not written here
        c = re.search(r'\(\s*([\w.]+)\s*\)\s*\(?\s*ViewBindings', st)
        var = re.search(r'(?:([\w.]+)\s+)?(\w+)\s*=\s*(?:\([\w.]+\)\s*)?\(?\s*ViewBindings', st)
        t = c.group(1) if c else (var.group(1) if var and var.group(1) else 'View')
        sub = None
        if var:
            vn = var.group(2)
            rest = re.split(r'\b%s\s*=\s*(?:\([\w.]+\)\s*)?ViewBindings' % vn, ';'.join(sts[n + 1:]))[0]
            k = re.search(r'(\w+Binding\d*)\.bind\(\s*%s\s*\)' % vn, rest)
            if k and k.group(1) != b and os.path.exists('%s/%s.java' % (SRC, k.group(1))): sub = k.group(1)
            if t == 'View':
                k = re.search(r'\(\s*([\w.]+)\s*\)\s*\(?\s*%s\b' % vn, rest)
                if k: t = k.group(1)
        views.append((i[5:], tag(t, imp), sub))
    return rt, views, imp

def emit(b, ind, idname=None, seen=None, more=()):
    rt, views, imp = parse(b)
    for o in more: views = views + parse(o)[1]
    seen = set() if seen is None else seen
    out = []; t = tag(rt, imp)
    kids = []
    for i, vt, sub in views:
        if i in seen: continue
        seen.add(i)
        if sub: kids.append(emit(sub, ind + 1, i, seen)); continue
        kids.append('%s<%s android:id="@+id/%s" android:layout_width="wrap_content" android:layout_height="wrap_content" />' % ('    ' * (ind + 1), vt, i))
    attrs = ' android:layout_width="match_parent" android:layout_height="match_parent"'
    if idname: attrs = ' android:id="@+id/%s"' % idname + attrs.replace('match_parent', 'wrap_content')
    if ind == 0: attrs = ' xmlns:android="http://schemas.android.com/apk/res/android"' + attrs
    pad = '    ' * ind
    if not kids: return '%s<%s%s />' % (pad, t, attrs)
    if t in SCROLL or t.split('.')[-1] in ('NestedScrollView',):
        kids = ['%s    <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical">' % pad] + ['    ' + k.replace('\n', '\n    ') for k in kids] + ['%s    </LinearLayout>' % pad]
    return '%s<%s%s>\n%s\n%s</%s>' % (pad, t, attrs, '\n'.join(kids), pad, t)

for line in sys.stdin:
    if not line.strip(): continue
    name, b, *more = line.split()
    x = '<?xml version="1.0" encoding="utf-8"?>\n' + emit(b, 0, more=more) + '\n'
    open('src/main/res/layout/%s.xml' % name, 'w').write(x)
