/*
 * Value key combining a time zone, an instant and an int offset, with equality and hashing over
 * all three fields. The zone and instant may be null, and two nulls compare equal. equals and
 * hashCode read the same fields, so equal keys always hash alike and work in hash-based maps and
 * sets.
 */
package unnamed;

import org.joda.time.DateTimeZone;
import org.joda.time.Instant;

public final class ZonedInstantKey {
    public final DateTimeZone zone;
    public final Instant instant;
    public final int offset;

    public ZonedInstantKey(DateTimeZone zone, Instant instant, int offset) {
        this.zone = zone;
        this.instant = instant;
        this.offset = offset;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null) {
            return false;
        } else if (!(o instanceof ZonedInstantKey)) {
            return false;
        } else {
            ZonedInstantKey other = (ZonedInstantKey) o;
            // A null instant matches only a null instant. Otherwise Instant.equals decides.
            if (this.instant == null) {
                if (other.instant != null) {
                    return false;
                }
            } else if (!this.instant.equals(other.instant)) {
                return false;
            }

            // The cheap primitive offset is compared before the zone. The order changes only how
            // soon a mismatch returns, not the result.
            if (this.offset != other.offset) {
                return false;
            } else {
                // A null zone matches only a null zone, mirroring the instant check above.
                if (this.zone == null) {
                    if (other.zone != null) {
                        return false;
                    }
                } else if (!this.zone.equals(other.zone)) {
                    return false;
                }

                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier hash taken in instant, offset, zone order, with a null field
        // adding 0. For example, null instant and zone with offset 2 give 31, then 31*31+2 = 963,
        // then 31*963 = 29853.
        int result = 1;
        result = 31 * result + (this.instant == null ? 0 : this.instant.hashCode());
        result = 31 * result + this.offset;
        result = 31 * result + (this.zone == null ? 0 : this.zone.hashCode());
        return result;
    }
}
