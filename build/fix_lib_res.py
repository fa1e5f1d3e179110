"""Fixes the libraries' resources so that Debian's aapt (10.0.0) takes them; called by build/prepare.sh.
- Material's <macro> elements are expanded: each @macro/NAME reference is replaced by the macro's value;
- ConstraintLayout's declarations of android:translationX/Y/Z that carry a format are dropped (the framework has them);
- <id name=.../> is written <item type="id" name=.../>, the form that aapt 10 reads;
- android:lStar (API 31) is not in framework-res (API 29): its place in a declare-styleable is held by
  android:fontVariationSettings, whose R field prepare.sh renames back;
- a dimen given in percent is written as an item of format fraction;
- in layouts, @id/ references become @+id/ (aapt 10 takes no reference to an id declared further down)."""
import os, re, sys

root = sys.argv[1]
macros = {}
files = []
for d, _, names in os.walk(root):
    for n in names:
        if n.endswith('.xml'):
            files.append(os.path.join(d, n))
macro_re = re.compile(r'\s*<macro name="([^"]+)">(.*?)</macro>\n?', re.S)
for f in files:
    text = open(f, encoding='utf-8').read()
    found = macro_re.findall(text)
    if found:
        macros.update(found)
        open(f, 'w', encoding='utf-8').write(macro_re.sub('\n', text))
redeclared = re.compile(r'<attr format="[^"]*" name="android:translation[XYZ]"\s*/>')
for f in files:
    text = open(f, encoding='utf-8').read()
    new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], text)
    new = redeclared.sub('', new)
    new = new.replace('<attr name="android:lStar"/>', '<attr name="android:fontVariationSettings"/>')
    new = re.sub(r'<id name=', '<item type="id" name=', new)
    new = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', new)
    if os.path.basename(os.path.dirname(f)).startswith('layout'):
        new = new.replace('"@id/', '"@+id/')
    if new != text:
        open(f, 'w', encoding='utf-8').write(new)
