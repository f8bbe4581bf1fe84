// Copies src/main/java into the build's source folder, less the files that left-out.txt lists
// (one path a line, relative to src/main/java; '#' starts a comment). Unchanged files keep their
// time stamps, and files no longer wanted are removed from the copy.
// Run with:  java tools/SourceSet.java <source dir> <left-out list> <output dir>
import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

public class SourceSet {
  public static void main(String[] args) throws IOException {
    Path src = Paths.get(args[0]), list = Paths.get(args[1]), out = Paths.get(args[2]);
    Set<String> leftOut = new HashSet<>();
    if (Files.exists(list))
      for (String line : Files.readAllLines(list)) {
        String s = line.replaceAll("#.*", "").trim();
        if (!s.isEmpty()) leftOut.add(s);
      }
    Set<String> wanted = new HashSet<>();
    int copied = 0;
    try (Stream<Path> files = Files.walk(src)) {
      for (Path f : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
        String rel = src.relativize(f).toString().replace('\\', '/');
        if (leftOut.contains(rel)) continue;
        wanted.add(rel);
        Path target = out.resolve(rel);
        if (Files.exists(target) && Files.size(target) == Files.size(f)
            && Files.getLastModifiedTime(target).equals(Files.getLastModifiedTime(f))) continue;
        Files.createDirectories(target.getParent());
        Files.copy(f, target, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
        copied++;
      }
    }
    int removed = 0;
    if (Files.isDirectory(out))
      try (Stream<Path> files = Files.walk(out)) {
        for (Path f : files.filter(Files::isRegularFile).collect(Collectors.toList()))
          if (!wanted.contains(out.relativize(f).toString().replace('\\', '/'))) { Files.delete(f); removed++; }
      }
    System.out.printf("SourceSet: %d files in the build, %d left out, %d copied, %d removed%n",
        wanted.size(), leftOut.size(), copied, removed);
  }
}
