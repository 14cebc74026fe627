/*
 * Copies the handshake's peer certificates into a new list, casting each to X509Certificate; a
 * connection with no handshake throws.
 */
package unnamed

import java.security.cert.X509Certificate
import okhttp3.internal.connection.RealConnection

class PeerCertificatesLambda(val connection: RealConnection) : Function0<List<X509Certificate>> {
    override fun invoke(): List<X509Certificate> {
        val certificates = connection.handshake()!!.peerCertificates
        val destination = ArrayList<X509Certificate>(certificates.size)
        for (element in certificates) {
            destination.add(element as X509Certificate)
        }
        return destination
    }
}
