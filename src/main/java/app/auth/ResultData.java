package app.auth;

/**
 * The result a {@link ResultListener2} receives when an operation finishes; no field of it is read.
 */
public class ResultData {}
