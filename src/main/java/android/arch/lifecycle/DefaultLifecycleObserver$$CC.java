/*
 * Declares an abstract class with no fields, methods or constructors.
 */
package android.arch.lifecycle;

abstract public class DefaultLifecycleObserver$$CC {
}
