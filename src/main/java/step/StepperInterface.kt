package step

import com.stepstone.stepper.BlockingStep

/** A form step shown by the stepper, which moves on through the callbacks it gets. */
interface StepperInterface : BlockingStep
