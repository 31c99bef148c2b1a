import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step run by Maven (antrun, generate-sources) in the JDK's single-file source mode, since
 * Maven puts no AAR on a class path and aapt 1 has no Gradle to feed it:
 * 1. unpacks each AAR that maven-dependency-plugin copied to target/aars/{main,test}: its classes
 *    (classes.jar and libs/*.jar) into target/classes or target/test-classes, its res/ into a work
 *    folder, rewriting the {@code <id name="x"/>} lines that aapt 1 rejects;
 * 2. runs Debian's aapt on the app's res/ (first, so it wins) and every AAR's res/, writing R with
 *    final ids for the app, for com.library and for each AAR's package, and the resources apk;
 * 3. points Robolectric at that apk (com/android/tools/test_config.properties).
 * Arguments: project folder, build folder, framework-res.apk.
 */
public class Aars {
    private static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");
    private static final Pattern ID_TAG = Pattern.compile("<id name=\"([^\"]+)\"\\s*/>");

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]);
        Path target = Paths.get(args[1]);
        String frameworkRes = args[2];
        Path work = target.resolve("aar-work");
        List<String> resDirs = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        packages.add("com.library");
        for (Path aar : list(target.resolve("aars/main"))) {
            Path dir = unpack(aar, work, target.resolve("classes"));
            String manifest = new String(Files.readAllBytes(dir.resolve("AndroidManifest.xml")), StandardCharsets.UTF_8);
            Matcher m = PACKAGE.matcher(manifest);
            Path res = dir.resolve("res");
            if (m.find() && Files.isDirectory(res) && list(res).size() > 0) {
                packages.add(m.group(1));
                resDirs.add(res.toString());
            }
        }
        for (Path aar : list(target.resolve("aars/test"))) {
            unpack(aar, work, target.resolve("test-classes"));
        }

        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(gen);
        Path apk = target.resolve("resources.ap_").toAbsolutePath();
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", frameworkRes,
                "-S", base.resolve("src/main/res").toString()));
        for (String res : resDirs) {
            cmd.add("-S");
            cmd.add(res);
        }
        cmd.addAll(Arrays.asList("-J", gen.toString(), "-F", apk.toString(),
                "--extra-packages", String.join(":", packages)));
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        if (aapt.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }

        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.write(config, ("android_resource_apk=" + apk + "\n").getBytes(StandardCharsets.UTF_8));
    }

    private static List<Path> list(Path dir) throws IOException {
        List<Path> files = new ArrayList<>();
        if (Files.isDirectory(dir)) {
            try (DirectoryStream<Path> stream = Files.newDirectoryStream(dir)) {
                stream.forEach(files::add);
            }
        }
        Collections.sort(files);
        return files;
    }

    /** Unzips one AAR into work/name (once per AAR file) and its jars' classes into classes. */
    private static Path unpack(Path aar, Path work, Path classes) throws IOException {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = work.resolve(name);
        Path done = work.resolve(name + ".done");
        if (Files.exists(done) && Files.exists(classes.resolve("." + name))) {
            return dir;
        }
        unzip(Files.newInputStream(aar), dir, null);
        Path values = dir.resolve("res");
        if (Files.isDirectory(values)) {
            try (java.util.stream.Stream<Path> walk = Files.walk(values)) {
                for (Path xml : (Iterable<Path>) walk.filter(p -> p.toString().endsWith(".xml"))::iterator) {
                    String text = new String(Files.readAllBytes(xml), StandardCharsets.UTF_8);
                    String fixed = ID_TAG.matcher(text).replaceAll("<item type=\"id\" name=\"$1\"/>");
                    if (!fixed.equals(text)) {
                        Files.write(xml, fixed.getBytes(StandardCharsets.UTF_8));
                    }
                }
            }
        }
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) {
            jars.add(dir.resolve("classes.jar"));
        }
        jars.addAll(list(dir.resolve("libs")));
        for (Path jar : jars) {
            if (jar.toString().endsWith(".jar")) {
                unzip(Files.newInputStream(jar), classes, "META-INF/");
            }
        }
        Files.createDirectories(classes);
        Files.write(classes.resolve("." + name), new byte[0]);
        Files.write(done, new byte[0]);
        return dir;
    }

    private static void unzip(InputStream in, Path into, String skipPrefix) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.isDirectory() || (skipPrefix != null && e.getName().startsWith(skipPrefix))) {
                    continue;
                }
                Path out = into.resolve(e.getName()).normalize();
                if (!out.startsWith(into)) {
                    continue;
                }
                Files.createDirectories(out.getParent());
                Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
