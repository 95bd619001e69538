package app.auth

/**
 * The applicant's local source, which the applicant repository's factory is handed beside the
 * service and the applicant id.
 */
interface LocalApplicantSource
