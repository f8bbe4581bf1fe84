#!/usr/bin/env python3
"""Gradle-like (highest version wins) closure of Maven deps, reading poms from ~/.m2,
fetching missing poms with `mvn dependency:get`. Prints g:a:type:version lines."""
import os, re, subprocess, sys, xml.etree.ElementTree as ET
M2=os.path.expanduser('~/.m2/repository')
NS='{http://maven.apache.org/POM/4.0.0}'
def vkey(v):
    return [(0,int(x)) if x.isdigit() else (-1,x) for x in re.split(r'[.\-]',v)]
def pompath(g,a,v): return f"{M2}/{g.replace('.','/')}/{a}/{v}/{a}-{v}.pom"
def getpom(g,a,v):
    p=pompath(g,a,v)
    if not os.path.exists(p):
        os.makedirs(os.path.dirname(p),exist_ok=True)
        url=f"https://repo.maven.apache.org/maven2/{g.replace('.','/')}/{a}/{v}/{a}-{v}.pom"
        r=subprocess.run(['curl','-sfL','-o',p,url],capture_output=True)
        if r.returncode!=0:
            print(f'WARNING: no pom for {g}:{a}:{v} (treated as leaf)',file=sys.stderr); return None
    return ET.parse(p).getroot()
def txt(e,tag):
    x=e.find(NS+tag); return x.text.strip() if x is not None and x.text else None
def info(g,a,v):
    r=getpom(g,a,v)
    if r is None: return 'jar',[]
    packaging=txt(r,'packaging') or 'jar'
    props={'project.version':v}
    pr=r.find(NS+'properties')
    if pr is not None:
        for c in pr: props[c.tag.replace(NS,'')]=(c.text or '').strip()
    deps=[]
    ds=r.find(NS+'dependencies')
    if ds is not None:
        for d in ds.findall(NS+'dependency'):
            sc=txt(d,'scope') or 'compile'
            if sc not in ('compile','runtime'): continue
            if txt(d,'optional')=='true': continue
            dv=txt(d,'version')
            if dv is None: continue
            dv=re.sub(r'\$\{([^}]+)\}',lambda m:props.get(m.group(1),m.group(0)),dv).strip('[]')
            dv=dv.split(',')[0]
            deps.append((txt(d,'groupId'),txt(d,'artifactId'),dv,sc))
    return packaging,deps
def main(roots):
    best={}   # (g,a) -> version
    scope={}
    changed=True
    while changed:
        changed=False
        queue=list(roots)
        seen=set()
        while queue:
            g,a,v,sc=queue.pop()
            k=(g,a)
            if k not in best or vkey(v)>vkey(best[k]):
                best[k]=v; changed=True
            if sc=='compile': scope[k]='compile'
            else: scope.setdefault(k,'runtime')
            vv=best[k]
            if (k,vv) in seen: continue
            seen.add((k,vv))
            pk,deps=info(g,a,vv)
            for dg,da,dv,dsc in deps:
                queue.append((dg,da,dv,'compile' if (dsc=='compile' and sc=='compile') else 'runtime'))
    # final pass: keep only nodes reachable when every node uses its selected version
    reach={}; queue=list(roots)
    while queue:
        g,a,v,sc=queue.pop(); k=(g,a)
        prev=reach.get(k)
        if prev=='compile' or prev==sc: continue
        reach[k]='compile' if sc=='compile' or prev=='compile' else 'runtime'
        for dg,da,dv,dsc in info(g,a,best[k])[1]:
            queue.append((dg,da,dv,'compile' if (dsc=='compile' and reach[k]=='compile') else 'runtime'))
    scope=reach
    for (g,a),v in sorted((k,v) for k,v in best.items() if k in reach):
        pk,_=info(g,a,v)
        print(f"{g}:{a}:{'aar' if pk=='aar' else 'jar'}:{v}:{scope[(g,a)]}")
if __name__=='__main__':
    roots=[tuple(x.split(':'))+('compile',) for x in sys.argv[1:]]
    main(roots)
