/*
 * A one-way conversion from an input type to an output type.
 */
package mapper

/** Turns one model into another. */
interface Mapper<I, O> {
    fun map(input: I): O
}
