package reader

import androidx.lifecycle.ViewModel

/**
 * The reader's book view model (ReaderFragmentNew's share-helper lazy, factory index 4). The
 * reader reads none of its members.
 */
class ReaderBookViewModel : ViewModel()
