package ai.syrezo.beauty.host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import dalvik.system.DexFile;

/**
 * Host stand-in: the Android runtime lists the classes of the app's dex files, which ARouter reads
 * to find its generated route tables. Robolectric runs from class folders and has no dex files,
 * so this shadow lists the compiled classes under target/classes instead.
 */
@Implements(DexFile.class)
public class ShadowDexFile {

    private static final Path CLASSES = Paths.get("target", "classes");

    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected Enumeration<String> entries() {
        try (Stream<Path> files = Files.walk(CLASSES)) {
            List<String> names = files.map(path -> CLASSES.relativize(path).toString())
                    .filter(name -> name.endsWith(".class"))
                    .map(name -> name.substring(0, name.length() - 6).replace('/', '.'))
                    .collect(Collectors.toList());
            return Collections.enumeration(names);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Implementation
    protected void close() {
    }
}
