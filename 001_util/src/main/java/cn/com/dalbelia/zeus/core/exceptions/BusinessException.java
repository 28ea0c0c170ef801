package cn.com.dalbelia.zeus.core.exceptions;

/**
 * An unchecked error of the business logic, with a message and the data it concerns.
 */
public class BusinessException extends RuntimeException {

    private final String data;

    public BusinessException(String message, String data) {
        super(message);
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
