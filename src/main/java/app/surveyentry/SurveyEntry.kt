package app.surveyentry

/** Entry point into the survey flow: it injects the survey list screen. */
typealias SurveyEntry = entry.PresenterMembersInjector
