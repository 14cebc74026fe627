package unnamed

import java.io.IOException
import java.nio.file.Files
import java.nio.file.OpenOption
import java.nio.file.Path
import java.util.logging.Logger

import okio.Sink
import okio.Source
import okio.sink
import okio.source

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement

/** Logger for all Okio-related information and errors. */
val logger: Logger = Logger.getLogger("okio.Okio")

/**
 * Returns a sink that writes to this path. Use [options] to configure how the file is opened.
 *
 * This method is equivalent to:
 *
 * ```java
 * OutputStream out = Files.newOutputStream(path, options);
 * Sink sink = Okio.sink(out);
 * ```
 *
 * @param options The set of options specifying how the file is opened.
 */
@Throws(IOException::class)
@IgnoreJRERequirement
fun Path.sink(vararg options: OpenOption): Sink {
  // The stream is opened at once, so a missing file or a rejected option throws here rather than
  // on first write.
  return Files.newOutputStream(this, *options).sink()
}

/**
 * Returns a source that reads from this path.
 */
@Throws(IOException::class)
@IgnoreJRERequirement
fun Path.source(vararg options: OpenOption): Source {
  // Options go straight to Files.newInputStream; with none given, the file is opened for reading.
  return Files.newInputStream(this, *options).source()
}
