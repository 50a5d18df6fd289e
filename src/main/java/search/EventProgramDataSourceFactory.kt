package search

import events.program.EventProgramDataSource
import events.program.EventProgramRepository

object EventProgramDataSourceFactory {
    /** The remote repository is the program data source. */
    @JvmStatic
    fun provideRemoteDataSource(repository: EventProgramRepository): EventProgramDataSource = repository
}
