/*
 * Sends a Sentry event or envelope over a transport connection, passing null as the second send
 * argument. I/O failures propagate to the caller as IOException.
 */
package unnamed;

import io.sentry.core.SentryEnvelope;
import io.sentry.core.SentryEvent;
import io.sentry.core.transport.Connection;

import java.io.IOException;

public final class SentryConnectionSender {
  public static void sendEvent(Connection connection, SentryEvent event) throws IOException {
    connection.send(event, null);
  }

  public static void sendEnvelope(Connection connection, SentryEnvelope envelope) throws IOException {
    connection.send(envelope, null);
  }
}
