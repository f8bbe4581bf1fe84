package repository

/** The reader's account/config repository: app.repository.UserRepository (AppConfig.userRepository(), as ReaderViewModelFactory passes it). */
typealias ReaderConfigRepository = app.repository.UserRepository
