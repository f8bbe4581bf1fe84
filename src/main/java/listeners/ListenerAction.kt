package listeners

/** An action run on a registered listener of type [T]; it declares no calls of its own. */
interface ListenerAction<T>
