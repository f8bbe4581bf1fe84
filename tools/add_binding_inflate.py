# Adds the inflate(...) overloads that callers use to app/binding classes, inflating the layout named in tools/binding_layouts.txt. Run from the worktree root.
import re, os, collections
J='src/main/java'
lay={}
for l in open('tools/binding_layouts.txt'):
    p=l.split()
    for b in p[1:]: lay.setdefault(b,p[0])
use=collections.defaultdict(set)
for d,_,fs in os.walk(J):
    if d.endswith('app/binding'): continue
    for f in fs:
        if not f.endswith(('.kt','.java')): continue
        s=open(os.path.join(d,f),errors='ignore').read()
        for m in re.finditer(r'\b(\w+Binding\d*)\.inflate\(',s):
            b=m.group(1)
            if not os.path.exists('%s/app/binding/%s.java'%(J,b)): continue
            if not re.search(r'import app\.binding\.%s\b'%b,s): continue
            i=m.end(); depth=1; args=1; 
            while depth:
                c=s[i]
                if c in '([': depth+=1
                elif c in ')]': depth-=1
                elif c==',' and depth==1: args+=1
                i+=1
            use[b].add(args)
for b,ns in sorted(use.items()):
    p='%s/app/binding/%s.java'%(J,b); s=open(p).read()
    if re.search(r'static \w+ inflate\(',s): continue
    if b not in lay: print('NOLAYOUT',b,ns); continue
    R='R' if 'import net.lorrefen.freenovel.R;' in s else 'net.lorrefen.freenovel.R'
    m=re.search(r"\n([ \t]*)((?:@\w+(?:\([^)]*\))?\s*\n[ \t]*)*)public static %s bind\("%b,s)
    ind=m.group(1)
    meths=[]
    if 1 in ns:
        meths.append('public static %s inflate(@NonNull LayoutInflater inflater) {\n    return inflate(inflater, null, false);\n}'%b if 3 in ns else
                     'public static %s inflate(@NonNull LayoutInflater inflater) {\n    return bind(inflater.inflate(%s.layout.%s, null, false));\n}'%(b,R,lay[b]))
    if 2 in ns:
        meths.append('public static %s inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {\n    View root = inflater.inflate(%s.layout.%s, parent, false);\n    parent.addView(root);\n    return bind(root);\n}'%(b,R,lay[b]))
    if 3 in ns:
        meths.append('public static %s inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {\n    View root = inflater.inflate(%s.layout.%s, parent, false);\n    if (attachToParent) {\n        parent.addView(root);\n    }\n    return bind(root);\n}'%(b,R,lay[b]))
    unit=ind if ind else '    '
    txt=''.join('\n'+ind+'@NonNull\n'+'\n'.join(ind+x.replace('    ',unit) for x in mm.split('\n'))+'\n' for mm in meths)
    s=s[:m.start()]+txt+s[m.start():]
    imps=[]
    for imp in ['android.view.LayoutInflater']+(['android.view.ViewGroup'] if ns-{1} else [])+['android.view.View']+(['androidx.annotation.Nullable'] if 3 in ns else [])+['androidx.annotation.NonNull']:
        if 'import %s;'%imp not in s: imps.append('import %s;'%imp)
    if imps:
        k=s.index('\nimport ')+1
        s=s[:k]+'\n'.join(imps)+'\n'+s[k:]
    open(p,'w').write(s); print('ADDED',b,sorted(ns),lay[b])
