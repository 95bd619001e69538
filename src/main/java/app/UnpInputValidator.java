package app;

import app.auth.UnpValidator;

/**
 * Same check as {@link UnpValidator}: the UNP entered at the start of a free payment.
 */
public class UnpInputValidator extends UnpValidator {
}
