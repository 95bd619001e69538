package app.auth

interface ArityFunction<R> : FunctionType<R> {

    fun getArity(): Int
}
