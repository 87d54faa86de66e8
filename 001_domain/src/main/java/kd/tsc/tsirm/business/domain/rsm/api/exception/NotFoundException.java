/*
 * Unchecked exception holding only a message; extending RuntimeException means no throws clause is
 * needed.
 */
package kd.tsc.tsirm.business.domain.rsm.api.exception;

public class NotFoundException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public NotFoundException(String message) {
        super(message);
    }
}
