"""Finds the compile set: compiles src/main/java and stubs/ (Kotlin, then Java), drops each file that has an error,
and repeats until what is left compiles; writes the dropped files to build/excluded.txt.
Run from the project root after `mvn -q generate-sources` (which unpacks the AARs and writes R):
    python3 build/compile_set.py            # recompute build/excluded.txt
    python3 build/compile_set.py --errors F # also write the errors of the whole tree, by file, to F
    python3 build/compile_set.py --report [PATH_PREFIX...]  # one pass over the whole tree: prints the errors
        (Kotlin's, then javac's with the classes of the Kotlin files that compile) of the files under the prefixes
Files listed under '# kept out' at the top of build/excluded.txt (second copies of a class) stay out."""
import glob, os, re, subprocess, sys, tempfile

M2 = os.path.expanduser('~/.m2/repository')
KOTLIN = '1.9.22'


def kotlin_compiler_cp():
    jars = [f'org/jetbrains/kotlin/kotlin-compiler/{KOTLIN}/kotlin-compiler-{KOTLIN}.jar',
            f'org/jetbrains/kotlin/kotlin-stdlib/{KOTLIN}/kotlin-stdlib-{KOTLIN}.jar',
            f'org/jetbrains/kotlin/kotlin-script-runtime/{KOTLIN}/kotlin-script-runtime-{KOTLIN}.jar',
            'org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar',
            'org/jetbrains/annotations/13.0/annotations-13.0.jar']
    jars += glob.glob(f'{M2}/org/jetbrains/kotlin/kotlin-reflect/*/kotlin-reflect-*.jar')[:1]
    jars += glob.glob(f'{M2}/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.*/kotlinx-coroutines-core-jvm-*.jar')[:1]
    return ':'.join(j if j.startswith('/') else f'{M2}/{j}' for j in jars)


def library_cp():
    out = tempfile.mktemp()
    subprocess.run(['mvn', '-q', '-B', 'dependency:build-classpath', '-DincludeScope=compile',
                    f'-Dmdep.outputFile={out}'], check=True, stdout=subprocess.DEVNULL)
    cp = open(out).read().strip()
    return cp + ':target/aar-classes'


def all_sources():
    files = []
    for root in ('src/main/java', 'stubs'):
        for d, _, names in os.walk(root):
            files += [os.path.join(d, n) for n in names if n.endswith(('.java', '.kt'))]
    return sorted(files)


def stage(files):
    """Copies files to a fresh tree (so that neither compiler finds a left-out file); returns the copy's paths."""
    tmp = tempfile.mkdtemp(prefix='cs-src-')
    back = {}
    for f in files:
        rel = f.split('/', 3)[3] if f.startswith('src/main/java/') else f.split('/', 1)[1]
        dst = os.path.join(tmp, rel)
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        open(dst, 'w').write(open(f, encoding='utf-8').read())
        back[dst] = f
    import fcntl
    lock = open('target/.prepare.lock', 'a')
    fcntl.flock(lock, fcntl.LOCK_EX)
    for r in glob.glob('target/compile-src/**/R.java', recursive=True):
        dst = os.path.join(tmp, os.path.relpath(r, 'target/compile-src'))
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        open(dst, 'w').write(open(r).read())
    lock.close()
    return tmp, back


def kotlinc(tmp, cp, out):
    r = subprocess.run(['java', '-Xmx2500m', '-cp', kotlin_compiler_cp(), 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler',
                        '-no-stdlib', '-no-reflect', '-jvm-target', '17', '-nowarn', '-cp', cp, '-d', out, tmp],
                       capture_output=True, text=True)
    return r.stdout + r.stderr


def javac(tmp, cp, out):
    srcs = [os.path.join(d, n) for d, _, ns in os.walk(tmp) for n in ns if n.endswith('.java')]
    argfile = tempfile.mktemp()
    open(argfile, 'w').write('\n'.join(srcs))
    r = subprocess.run(['javac', '-J-Xmx2g', '-nowarn', '-Xmaxerrs', '100000', '-proc:none', '--release', '17',
                        '-sourcepath', '', '-cp', f'{out}:{cp}', '-d', out, f'@{argfile}'],
                       capture_output=True, text=True)
    return r.stdout + r.stderr


def report(prefixes):
    cp = library_cp()
    tmp, back = stage(all_sources())
    out = tempfile.mkdtemp(prefix='cs-out-')
    text = kotlinc(tmp, cp, out)
    kt_errors, dropped = text, set()
    while re.search(r'error: ', text) and len(dropped) < 200:  # Kotlin alone: drop the Kotlin files with errors
        bad = set(re.findall(r'^(/[^:]+?\.kt):\d+:\d+: error', text, re.M)) - dropped
        if not bad:
            break
        dropped |= bad
        for f in bad:
            os.rename(f, f + '.off')
        out = tempfile.mkdtemp(prefix='cs-out-')
        text = kotlinc(tmp, cp, out)
    for f in dropped:
        os.rename(f + '.off', f)
    text = kt_errors + '\n' + javac(tmp, cp + ':' + out, out)
    blocks = re.split(r'\n(?=src/)', text.replace(tmp + '/', 'src/main/java/'))
    shown = 0
    for b in blocks:
        path = b.split(':', 1)[0][len('src/main/java/'):]
        if b.startswith('src/') and (not prefixes or any(path.startswith(p) or ('src/main/java/' + path).startswith(p)
                                                      for p in prefixes)):
            print(b); shown += 1
    print(f'{shown} errors shown')


def main():
    if '--report' in sys.argv:
        return report(sys.argv[sys.argv.index('--report') + 1:])
    errors_file = sys.argv[sys.argv.index('--errors') + 1] if '--errors' in sys.argv else None
    kept_out = []
    if os.path.exists('build/excluded.txt'):
        lines = open('build/excluded.txt').read().split('\n')
        if '# kept out' in lines:
            i = lines.index('# kept out') + 1
            while i < len(lines) and lines[i].strip() and not lines[i].startswith('# '):
                kept_out.append(lines[i].strip()); i += 1
    cp = library_cp()
    files = [f for f in all_sources() if f not in kept_out]
    dropped = set()
    first_errors = None
    while True:
        tmp, back = stage([f for f in files if f not in dropped])
        out = tempfile.mkdtemp(prefix='cs-out-')
        text = kotlinc(tmp, cp, out)
        bad = {back.get(m) for m in re.findall(r'^(/[^:]+?\.(?:kt|java)):\d+:\d+: error', text, re.M)}
        bad.discard(None)
        if not bad and re.search(r'error: ', text):
            sys.exit('kotlinc failed without a file to drop:\n' + text[-3000:])
        if not bad:
            text = javac(tmp, cp, out)
            bad = {back.get(m) for m in re.findall(r'^(/[^:]+\.java):\d+: error', text, re.M)}
            bad.discard(None)
            if not bad and 'error' in text and 'errors' in text:
                sys.exit('javac failed without a file to drop:\n' + text[-3000:])
        if first_errors is None:
            first_errors = text.replace(tmp + '/', '')
        print(f'{len(files) - len(dropped)} files, {len(bad)} with errors', flush=True)
        if not bad:
            break
        dropped |= bad
    if errors_file:
        open(errors_file, 'w').write(first_errors)
    with open('build/excluded.txt', 'w') as f:
        f.write('# Files of src/main/java left out of the build, one path a line; build/compile_set.py writes it.\n')
        f.write('# kept out\n' + ''.join(k + '\n' for k in kept_out))
        f.write('# do not compile yet\n' + ''.join(d + '\n' for d in sorted(dropped)))
    print(f'compile set: {len(files) - len(dropped)} files; left out: {len(dropped) + len(kept_out)}')


if __name__ == '__main__':
    main()
