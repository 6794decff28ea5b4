/*
 * A single abstract method, so a lambda or method reference can serve as a LoadTask.
 */
package reader.task;

/** A chapter load that is under way and can be called off. */
public interface LoadTask {
    void cancel();
}
