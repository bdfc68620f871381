/*
 * Left and Right put Nothing on the other side, so by covariance Left(Failure.ServerError) fits
 * where an Either<Failure, ResponseBody> is expected.
 */
package belnelix.alexia.cat.belnelix.domain.core.functional

/**
 * The outcome of a use case: Left holds the failure, Right the result.
 */
sealed class Either<out L, out R> {

    data class Left<out L>(val a: L) : Either<L, Nothing>()

    data class Right<out R>(val b: R) : Either<Nothing, R>()

    /**
     * Runs fnL on a Left, fnR on a Right.
     */
    fun either(fnL: (L) -> Any, fnR: (R) -> Any): Any =
            when (this) {
                is Left -> fnL(a)
                is Right -> fnR(b)
            }
}
