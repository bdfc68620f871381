/*
 * A sealed set of failure reasons; the two objects are shared single instances, and features add
 * their own reasons by extending FeatureFailure.
 */
package belnelix.alexia.cat.belnelix.domain.core.exception

/**
 * Why a use case failed: the connection, the server's reply, or a reason of one feature
 * (subclasses of FeatureFailure).
 */
sealed class Failure {

    object NetworkFailure : Failure()

    object ServerError : Failure()

    abstract class FeatureFailure : Failure()
}
