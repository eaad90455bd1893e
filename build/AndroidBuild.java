// Build step: unpacks AARs, pins R.java's ids, links resources with aapt, checks aapt's app R against R.java.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.*;

/**
 * Main runs once, top to bottom, and shares one piece of state: the sorted type-to-names map that
 * scan fills and the pinning loop reads.
 */
public class AndroidBuild {
    /**
     * FW is the framework resource package; it is both aapt's include and the source of known
     * framework attr names. APP is the hand-kept R.java whose ids are the reference that aapt must
     * reproduce.
     */
    static final String FW = "/usr/share/android-framework-res/framework-res.apk", APP = "src/main/java/com/elvato/macrored/R.java";
    static final Path T = Path.of("target"), GEN = T.resolve("generated-sources/aapt"), PINS = T.resolve("pins");
    /**
     * Resource type to names, filled only through add. TreeMap and TreeSet keep both levels
     * sorted, so public.xml comes out in a stable order and the first name of a type is
     * predictable.
     */
    static final Map<String, Set<String>> names = new TreeMap<>();

    public static void main(String[] args) throws Exception {
        Set<String> fwAttrs = new HashSet<>();
        // Collects each framework attr name so fix can tell which android: attrs aapt will
        // resolve.
        Matcher m = Pattern.compile("android:attr/(\\w+):").matcher(run(false, "aapt", "dump", "resources", FW));
        while (m.find()) fwAttrs.add(m.group(1));
        // PINS is a resource dir, so the public.xml written below steers aapt's ids. Each AAR's
        // res dir is appended after it.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml", "-I", FW, "-J", GEN.toString(), "-F", "target/resources.ap_",
                "-S", "src/main/res", "-S", PINS.toString()));
        // App resources are scanned before any AAR's.
        scan(Path.of("src/main/res"));
        Set<String> pkgs = new TreeSet<>();
        for (Path scope : list(T.resolve("aars"))) for (Path aar : list(scope)) {
            // Test-scope AARs only add classes to test-classes; their resources and packages are
            // skipped.
            boolean test = scope.endsWith("test");
            Path d = T.resolve("aar").resolve(aar.getFileName().toString().replace(".aar", ""));
            // Clears the previous unpack so files dropped from a newer AAR don't linger.
            delete(d);
            unzip(aar, d);
            Path out = T.resolve(test ? "test-classes" : "classes"), jar = d.resolve("classes.jar");
            if (Files.exists(jar)) unzip(jar, out);
            for (Path lib : list(d.resolve("libs"))) unzip(lib, out);
            if (test) continue;
            Path res = d.resolve("res");
            if (Files.isDirectory(res)) {
                // fix must run before scan: scan skips android: attr names, but picks up the
                // android_ names that fix creates.
                fix(res, fwAttrs);
                scan(res);
                cmd.addAll(List.of("-S", res.toString()));
            }
            Path rtxt = d.resolve("R.txt");
            // Only AARs with a non-empty R.txt get an R class generated in their own package, via
            // --extra-packages.
            if (Files.exists(rtxt) && Files.size(rtxt) > 0) {
                m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(d.resolve("AndroidManifest.xml")));
                if (m.find()) pkgs.add(m.group(1));
            }
        }
        if (!pkgs.isEmpty()) cmd.addAll(List.of("--extra-packages", String.join(":", pkgs)));

        Map<String, Map<String, String>> r = parseR(Path.of(APP));
        Set<Integer> used = new HashSet<>();
        // Records each type byte R.java already uses. For example, 0x7f0b0012 gives substring
        // "0b", which is 11.
        for (Map<String, String> f : r.values()) for (String v : f.values()) if (v.startsWith("0x7f")) used.add(Integer.parseInt(v.substring(4, 6), 16));
        StringBuilder x = new StringBuilder("<resources>\n");
        int free = 2;
        for (var e : names.entrySet()) {
            String type = e.getKey();
            Map<String, String> f = r.getOrDefault(type, Map.of());
            boolean any = false;
            for (String n : e.getValue()) {
                // R fields replace dots with underscores, so a style name like Base.Theme is
                // looked up as Base_Theme.
                String v = f.get(n.replace('.', '_'));
                if (v != null) any = pin(x, type, n, v);
            }
            if (!any) { // keeps type 0x01 free: aapt wants attr first
                // No scanned name has an id in R.java, so one placeholder pins the type's id
                // anyway. It reuses the type byte of R.java's first field in that class, or else
                // takes the next unused byte. With used = {1, 2, 3} and free = 2, t becomes 4,
                // free becomes 5, and the pin is 0x7f040000.
                int t = f.isEmpty() ? 0 : Integer.parseInt(f.values().iterator().next().substring(4, 6), 16);
                if (t == 0) { while (used.contains(free)) free++; t = free++; }
                pin(x, type, e.getValue().iterator().next(), String.format("0x7f%02x0000", t));
            }
        }
        Files.createDirectories(PINS.resolve("values"));
        Files.writeString(PINS.resolve("values/public.xml"), x.append("</resources>\n"));

        // Emptied so the R.java parsed below can only come from this aapt run.
        delete(GEN);
        Files.createDirectories(GEN);
        run(true, cmd.toArray(new String[0]));
        Path genR = GEN.resolve("com/elvato/macrored/R.java");
        Map<String, Map<String, String>> g = parseR(genR);
        // Only the app's generated R is removed, leaving R.java as its single source; R classes of
        // extra packages stay.
        Files.delete(genR);
        int bad = 0;
        // Only fields present in both files are compared. A field aapt did not generate is not
        // counted, and parseR's normalizing makes decimal and hex forms compare equal.
        for (var e : r.entrySet()) for (var f : e.getValue().entrySet()) {
            String v = g.getOrDefault(e.getKey(), Map.of()).get(f.getKey());
            if (v != null && !v.equals(f.getValue())) {
                System.err.println("R." + e.getKey() + "." + f.getKey() + ": R.java " + f.getValue() + ", aapt " + v);
                bad++;
            }
        }
        // Every mismatch is printed first, then the build stops.
        if (bad > 0) { System.err.println(bad + " R value(s) differ from R.java"); System.exit(1); }

        // Absolute paths point the tests at the manifest and the resources.ap_ aapt just built,
        // whatever the working directory.
        Path cfg = T.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + Path.of("src/main/AndroidManifest.xml").toAbsolutePath()
                + "\nandroid_resource_apk=" + T.resolve("resources.ap_").toAbsolutePath()
                + "\nandroid_custom_package=com.elvato.macrored\n");
    }

    /**
     * An id-type pin also declares the id, so aapt has an entry to assign. It always returns true
     * so the caller can mark the type as pinned.
     */
    static boolean pin(StringBuilder x, String type, String name, String id) {
        x.append("<public type=\"").append(type).append("\" name=\"").append(name).append("\" id=\"").append(id).append("\"/>\n");
        if (type.equals("id")) x.append("<item type=\"id\" name=\"").append(name).append("\"/>\n");
        return true;
    }

    /**
     * Rewrites an AAR's values files in place, and only when something changed. Id shorthands
     * become item declarations. An android: attr absent from the framework becomes a local attr
     * named android_ plus its name, with a broad format; a known one is kept as written ($0).
     */
    static void fix(Path res, Set<String> fwAttrs) throws IOException {
        for (Path f : list(res)) if (f.getFileName().toString().startsWith("values")) for (Path v : list(f)) {
            String s = Files.readString(v), o = s.replaceAll("<id name=(\"[^\"]*\")\\s*/>", "<item type=\"id\" name=$1/>");
            Matcher m = Pattern.compile("<attr name=\"android:(\\w+)\"\\s*/>").matcher(o);
            StringBuilder b = new StringBuilder();
            while (m.find()) m.appendReplacement(b, fwAttrs.contains(m.group(1)) ? "$0" : "<attr name=\"android_$1\" "
                    + "format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>");
            o = m.appendTail(b).toString();
            if (!o.equals(s)) Files.writeString(v, o);
        }
    }

    /**
     * Outside values dirs, the type is the dir name before its first hyphen and the name is the
     * file name before its first dot: drawable-hdpi/ic_x.9.png gives drawable, ic_x. Any XML file
     * also contributes its @+id references.
     */
    static void scan(Path res) throws Exception {
        var db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        for (Path dir : list(res)) for (Path f : list(dir)) {
            String dn = dir.getFileName().toString(), fn = f.getFileName().toString();
            if (fn.endsWith(".xml")) {
                Matcher m = Pattern.compile("@\\+id/([\\w.]+)").matcher(Files.readString(f));
                while (m.find()) add("id", m.group(1));
            }
            if (!dn.startsWith("values")) { add(dn.replaceAll("-.*", ""), fn.replaceAll("\\..*", "")); continue; }
            for (Node n = db.parse(f.toFile()).getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling()) {
                if (!(n instanceof Element e)) continue;
                String tag = e.getTagName(), name = e.getAttribute("name");
                if (tag.equals("declare-styleable")) {
                    NodeList l = e.getElementsByTagName("attr");
                    for (int i = 0; i < l.getLength(); i++) attr((Element) l.item(i));
                } else if (tag.equals("attr")) attr(e);
                else if (!name.isEmpty()) add(tag.equals("item") ? e.getAttribute("type") : tag.endsWith("array") ? "array" : tag, name);
            }
        }
    }

    /**
     * Names with the android: prefix are framework attrs and are not added. Enum and flag values
     * are recorded as ids.
     */
    static void attr(Element e) {
        String n = e.getAttribute("name");
        if (!n.startsWith("android:")) add("attr", n);
        for (String t : List.of("enum", "flag")) {
            NodeList l = e.getElementsByTagName(t);
            for (int i = 0; i < l.getLength(); i++) add("id", ((Element) l.item(i)).getAttribute("name"));
        }
    }

    static void add(String type, String name) {
        names.computeIfAbsent(type, k -> new TreeSet<>()).add(name);
    }

    /**
     * Maps inner class to field to value, after comments are stripped. Every number is rewritten
     * as 0x plus eight hex digits and arrays are comma-joined: { 0x7f010000, 16842752 } becomes
     * "0x7f010000,0x01010000". Fields before any class are ignored, and the outer R class is
     * dropped.
     */
    static Map<String, Map<String, String>> parseR(Path p) throws IOException {
        String s = Files.readString(p).replaceAll("(?s)/\\*.*?\\*/|//[^\n]*", "");
        Map<String, Map<String, String>> r = new TreeMap<>();
        Map<String, String> cur = null;
        Matcher m = Pattern.compile("class (\\w+)|\\bint(?:\\[\\])? (\\w+)\\s*=\\s*\\{?([^;}]*)").matcher(s);
        while (m.find()) {
            if (m.group(1) != null) r.put(m.group(1), cur = new TreeMap<>());
            else if (cur != null) {
                StringJoiner j = new StringJoiner(",");
                for (String v : m.group(3).split(",")) if (!v.isBlank()) j.add(String.format("0x%08x", Integer.decode(v.trim())));
                cur.put(m.group(2), j.toString());
            }
        }
        r.remove("R");
        return r;
    }

    static List<Path> list(Path d) throws IOException {
        if (!Files.isDirectory(d)) return List.of();
        // A missing dir reads as empty, and sorting fixes the processing order between runs.
        try (var s = Files.list(d)) { return s.sorted().toList(); }
    }

    static void delete(Path d) throws IOException {
        // Reverse order deletes children before their parent directories.
        if (Files.exists(d)) try (var s = Files.walk(d)) { for (Path p : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(p); }
    }

    static void unzip(Path zip, Path to) throws IOException {
        try (var z = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                Path p = to.resolve(e.getName()).normalize();
                // Skips directories, MANIFEST.MF files and entries whose normalized path lies
                // outside the target. Existing files are overwritten.
                if (e.isDirectory() || !p.startsWith(to) || e.getName().endsWith("MANIFEST.MF")) continue;
                Files.createDirectories(p.getParent());
                Files.copy(z, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * With show, output goes straight to the console and "" is returned; otherwise stdout and
     * stderr are captured together. A non-zero exit prints the captured output and the command,
     * then exits with status 1.
     */
    static String run(boolean show, String... cmd) throws Exception {
        ProcessBuilder pb = new ProcessBuilder(cmd).redirectErrorStream(true);
        Process p = (show ? pb.inheritIO() : pb).start();
        String out = show ? "" : new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) { System.err.println(out + "failed: " + String.join(" ", cmd)); System.exit(1); }
        return out;
    }
}
