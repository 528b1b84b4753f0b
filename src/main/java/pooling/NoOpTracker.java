/*
 * Empty package-private class with no fields, constructors or methods declared.
 */
package pooling;

class NoOpTracker {
}
