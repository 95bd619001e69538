package app.auth;

/**
 * One early repayment option of a credit ({@link CreditRepaymentInfo}); no field of it is read.
 */
public class RepaymentOption {}
